/*
 * Stand-in for the three servers the app talks to, on this machine (the hosts file stubs/hosts
 * points their names at 127.0.0.1): device registration over HTTPS on port 443, with the key in the
 * keystore that javax.net.ssl.trustStore names (the build makes it with keytool), and the feedback
 * SOAP service and install tracking over HTTP on port 80. It keeps what it receives in files under
 * the folder named by the system property standin.dir (default target/stand-in-server), answers
 * from them, and prints one line per request.
 */
package com.dalsafen.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StandInServer {

	static final String SERVICE = "http://service.example/";
	private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String[] DEVICE_FIELDS = { "ProductId", "Email", "Device_Type", "GCMID", "IMEI" };

	/** Starts the server unless this JVM already runs it (from another Robolectric sandbox). */
	public static void start() throws IOException, GeneralSecurityException {
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (BindException alreadyRunning) {
			return;
		}
		server.createContext("/miscservicenr/miscservice.asmx", StandInServer::uploadFeedback);
		server.createContext("/InstallTracking.aspx", StandInServer::trackInstall);
		server.start();
		HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
		secure.createContext("/wcfRegisterDeviceRelease/RegisterMobile.svc/RegisterNewDevice",
				StandInServer::registerDevice);
		secure.start();
	}

	private static SSLContext tls() throws IOException, GeneralSecurityException {
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore store = KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.trustStore")), password);
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		return tls;
	}

	/** The folder holding what the server received. */
	public static Path dir() {
		return Paths.get(System.getProperty("standin.dir", "target/stand-in-server"));
	}

	/** The lines of one of the server's record files: devices.jsonl or installs.txt. */
	public static List<String> lines(String file) throws IOException {
		Path path = dir().resolve(file);
		return Files.exists(path) ? Files.readAllLines(path) : new ArrayList<>();
	}

	private static void registerDevice(HttpExchange exchange) throws IOException {
		try {
			JSONObject device = new JSONObject(body(exchange));
			for (String field : DEVICE_FIELDS) {
				device.get(field);
			}
			append("devices.jsonl", device.toString());
			answer(exchange, 200, "application/json", device.toString());
		} catch (Exception e) {
			answer(exchange, 400, "text/plain", "Not a device: " + e.getMessage());
		}
	}

	private static void uploadFeedback(HttpExchange exchange) throws IOException {
		String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction"));
		try {
			if (!action.replace("\"", "").equals(SERVICE + "UploadFeedback")) {
				throw new IllegalArgumentException("Unknown SOAPAction " + action);
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element call = (Element) factory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(body(exchange).getBytes(StandardCharsets.UTF_8)))
					.getElementsByTagNameNS(SERVICE, "UploadFeedback").item(0);
			String input = child(call, "input");
			String fileName = Paths.get(child(call, "filename")).getFileName().toString();
			Path folder = Files.createDirectories(dir().resolve("feedback"));
			Files.write(folder.resolve(fileName), input.getBytes(StandardCharsets.UTF_8));
			answer(exchange, 200, "text/xml; charset=utf-8", envelope("<UploadFeedbackResponse xmlns=\""
					+ SERVICE + "\"><UploadFeedbackResult>OK</UploadFeedbackResult></UploadFeedbackResponse>"));
		} catch (Exception e) {
			answer(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client"
					+ "</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
					+ "</faultstring></soap:Fault>"));
		}
	}

	private static void trackInstall(HttpExchange exchange) throws IOException {
		append("installs.txt", exchange.getRequestURI().getRawQuery());
		answer(exchange, 200, "text/plain", "OK");
	}

	private static String child(Element call, String name) {
		NodeList found = call.getElementsByTagNameNS("*", name);
		if (found.getLength() == 0) {
			throw new IllegalArgumentException("UploadFeedback without " + name);
		}
		return found.item(0).getTextContent();
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP
				+ "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String body(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static synchronized void append(String file, String line) throws IOException {
		Files.createDirectories(dir());
		Files.write(dir().resolve(file), (line + "\n").getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	private static void answer(HttpExchange exchange, int status, String type, String body)
			throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		System.out.println("stand-in server: " + exchange.getRequestMethod() + " "
				+ exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI() + " -> " + status);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
