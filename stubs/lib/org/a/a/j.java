/*
 * Stand-in for the SOAP client's serialization envelope, under the shrunk names the app calls:
 * writes a SOAP 1.1 envelope around the request (.NET style when p is set: the method and its
 * parameters in the service's namespace, without xsi types) and reads the reply's result or fault.
 */
package org.a.a;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class j {

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	private static final String XSD = "http://www.w3.org/2001/XMLSchema";

	/** .NET style. */
	public boolean p;
	private h request;
	private String result;
	private org.a.c fault;

	/** version 110 is SOAP 1.1, the one this stand-in writes. */
	public j(int version) {
	}

	public void a(Object request) {
		this.request = (h) request;
	}

	/** The result of the call, or the fault the service answered. */
	public Object a() throws org.a.c {
		if (fault != null) {
			throw fault;
		}
		// This is only ever a String or null here, while the SOAP client returns its result as one
		// of its own object types.
		return result;
	}

	public void write(OutputStream out) throws IOException {
		XmlSerializer xml = Xml.newSerializer();
		xml.setOutput(out, "UTF-8");
		xml.startDocument("UTF-8", null);
		xml.setPrefix("i", XSI);
		xml.setPrefix("d", XSD);
		xml.setPrefix("v", ENV);
		xml.startTag(ENV, "Envelope");
		xml.startTag(ENV, "Header").endTag(ENV, "Header");
		xml.startTag(ENV, "Body");
		xml.setPrefix(p ? "" : "n0", request.namespace);
		xml.startTag(request.namespace, request.method);
		String propertyNamespace = p ? request.namespace : "";
		for (g property : request.properties) {
			xml.startTag(propertyNamespace, property.name);
			if (!p) {
				// The type is the class's simple name in lower case, so Integer is written as
				// d:integer where the SOAP client writes d:int, and String gives d:string as it
				// does there.
				xml.attribute(XSI, "type", "d:" + property.type.getSimpleName().toLowerCase());
			}
			xml.text(String.valueOf(property.value));
			xml.endTag(propertyNamespace, property.name);
		}
		xml.endTag(request.namespace, request.method);
		xml.endTag(ENV, "Body");
		xml.endTag(ENV, "Envelope");
		xml.endDocument();
	}

	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser xml = Xml.newPullParser();
		xml.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		xml.setInput(in, null);
		while (xml.next() != XmlPullParser.START_TAG || !"Body".equals(xml.getName())) {
			if (xml.getEventType() == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("No SOAP Body in the reply");
			}
		}
		xml.nextTag();
		if ("Fault".equals(xml.getName())) {
			String code = null;
			String message = null;
			while (xml.nextTag() == XmlPullParser.START_TAG) {
				String name = xml.getName();
				String text = xml.nextText();
				if ("faultcode".equals(name)) {
					code = text;
				} else if ("faultstring".equals(name)) {
					message = text;
				}
			}
			fault = new org.a.c(code, message);
		} else {
			int event = xml.next();
			while (event == XmlPullParser.TEXT && xml.isWhitespace()) {
				event = xml.next();
			}
			// The result is the response's first child, or the response's own text.
			result = event == XmlPullParser.START_TAG ? xml.nextText() : xml.getText();
		}
	}
}
