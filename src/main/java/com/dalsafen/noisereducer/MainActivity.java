/*
 * Loads an image handed over by an intent, removes noise from it with OpenCV's non-local means
 * filter at a strength chosen by radio buttons or a custom bar, and saves the result as a JPEG.
 * onCreate binds the views, then loadImage resolves the image path and passes it to the image
 * loader along with its listeners. Each radio change starts a new DenoiseTask, and denoise
 * overwrites entries of bitmapArray in place while holding the activity's lock. The tab buttons
 * switch the view between the original and the best denoised bitmap available. Bitmaps are rotated
 * only on screen or in the saved copy, following the file's EXIF orientation.
 */
package com.dalsafen.noisereducer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicConvolve3x3;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsafen.noiseless.BrightnessScript;
import com.dalsafen.noiseless.helper.DenoiseHelper;
import com.dalsafen.noiseless.ui.VerticalSeekBarWrapper;
import com.dalsafen.noiseless.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.photo.Photo;

@SuppressLint("NewApi")
public class MainActivity extends BaseActivity implements OnClickListener, OnCheckedChangeListener, OnSeekBarChangeListener {

	/**
	 * Destination of convolve and of the RenderScript filter, which overwrite its pixels; it is
	 * saved only when editedBitmap and previewBitmap are null and bitmapArray is null.
	 */
	Bitmap workingBitmap;
	Bitmap originalBitmap;
	/**
	 * Set to null at the start of every denoise call; when non-null it is the first choice for the
	 * denoised tab.
	 */
	Bitmap previewBitmap;
	ImageView mainImageView;
	String imagePath;
	DenoiseHelper denoiseHelper;

	LinearLayout tabLayout;
	private MenuItem saveMenuItem;
	private Button originalButton;
	private Button denoisedButton;
	SeekBar smoothSeekBar;
	private RadioGroup radioGroup;
	private RadioButton highRadio;
	private RadioButton mediumRadio;
	private RadioButton lowRadio;
	private RadioButton customRadio;
	private SeekBar customSeekBar;
	/**
	 * First choice when saving, ahead of previewBitmap and bitmapArray[0].
	 */
	Bitmap editedBitmap;
	ExecutorService executor;
	DenoiseTask denoiseTask;
	SharpenTask sharpenTask;
	int customStrength = 0;
	/**
	 * denoise reads an entry and writes the result back into it; index 0 is the fallback used for
	 * display and for saving.
	 */
	Bitmap [] bitmapArray=null;

	/**
	 * While true, loadImage refuses to replace the current image.
	 */
	boolean denoisedPending=false;
	/**
	 * Lets saving go ahead even when none of the three preset radios is checked.
	 */
	boolean filterApplied=false;
	private Animation slideDownAnim;
	private Animation slideUpAnim;
	private ImageView originalImageView;

	private long fileSize;

	/**
	 * Set in onCreate from the image's file size through ImageUtils.estimateNoise.
	 */
	int noiseEstimate;
	Animation fadeInAnim;
	Animation fadeOutAnim;

	private ImageView sharpenButton;


	private LinearLayout sharpenLinear;
	private Animation leftToRightAnim;
	private Animation rightToLeftAnim;

	/**
	 * Rebuilt on each initRenderScript call; inputAllocation wraps workingBitmap and
	 * outputAllocation has the same type.
	 */
	private RenderScript renderScript;

	private Allocation inputAllocation;

	private Allocation outputAllocation;

	private BrightnessScript brightnessScript;
	private DisplayImageOptions displayOptions;
	private SeekBar sharpenSeekBar;
	VerticalSeekBarWrapper sharpenWrapper;
	RelativeLayout progressNoLayout;
	TextView noProgressText;
	private boolean sharpenVisible=false;
	AlertDialog alertDialog;
	private Intent intent;
	/**
	 * Folder used when saveBitmap writes a new file rather than overwriting the source; the path
	 * is built once when the activity is constructed.
	 */
	private String outputDir = Environment.getExternalStorageDirectory() + File.separator + "NoiseReducer";


	/**
	 * Nine coefficients read row by row: weight 1 at the centre, -1 on the four edge neighbours
	 * and 0 on the corners.
	 */
	float[] sharpenKernel = new float[]{
			0f,-1f,0f,
			-1f,1f,-1f,
			0f,-1f,0f
	};

	/*
	 * Applies a 3x3 convolution kernel to the bitmap, the result is written into workingBitmap
	 */
	Bitmap convolve(Bitmap bitmap, float[] kernel){
		// A separate RenderScript context is created and destroyed on each call. The output
		// allocation wraps workingBitmap, so workingBitmap must be non-null and match the input
		// bitmap's size; the input bitmap itself is left unchanged.
		RenderScript renderScript = RenderScript.create(this);
		Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
		Allocation output = Allocation.createFromBitmap(renderScript, workingBitmap);

		// U8_4 means four 8-bit channels per pixel, which matches ARGB_8888 bitmaps.
		ScriptIntrinsicConvolve3x3 convolution = ScriptIntrinsicConvolve3x3.create(renderScript, Element.U8_4(renderScript));
		convolution.setInput(input);
		convolution.setCoefficients(kernel);
		convolution.forEach(output);
		// The copy has to come before destroy, because the allocations belong to the context that
		// destroy releases.
		output.copyTo(workingBitmap);
		renderScript.destroy();
		return workingBitmap;
	}


	/*
	 * Denoises the bitmap at the given index with OpenCV's non-local means filter
	 * at the given strength
	 */
	void denoise(Float noise, int index) {
		// Locking on the activity means two denoise runs never rewrite previewBitmap or
		// bitmapArray at the same moment.
		synchronized (this) {
			// Until something sets previewBitmap again, the denoised tab and saveBitmap fall back
			// to editedBitmap or bitmapArray[0].
			previewBitmap = null;
			Mat image = new Mat();
			Mat denoised = new Mat();
			long srcStartTime = System.nanoTime();
			Utils.bitmapToMat(bitmapArray[index], image);
			// OpenCV arguments in order: filter strength h from noise, colour strength 10, a 7x7
			// template patch and a 21x21 search window. Callers pass 3, 6, 10, or 0 to 20 from the
			// custom bar; a null Float fails on unboxing.
			Photo.fastNlMeansDenoisingColored(image, denoised, noise, 10.0F, 7, 21);
			// The result goes back into the bitmap it came from, so running denoise again on the
			// same index filters an image that is already denoised.
			Utils.matToBitmap(denoised, bitmapArray[index]);
			// Takes the end time first and the start time second.
			ImageUtils.logElapsedTime(System.nanoTime(), srcStartTime);

		}

	}


	/**
	 * The inflated view is also kept in dialogView. The dialog is returned without being shown;
	 * callers call show() before findViewById, because the dialog's content is only installed when
	 * it is first shown.
	 */
	private AlertDialog inflateDialog(int layout)
	{
		dialogView = getLayoutInflater().inflate(layout, null);
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setView(dialogView);
		return alertbox.create();
	}

	/**
	 * Replaced on each loadImage call; finish and onDestroy release it only when it is held.
	 */
	PowerManager.WakeLock wakeLock = null;

	/**
	 * The wake lock is released before the activity finishes, so the screen lock does not outlast
	 * it.
	 */
	@Override
	public void finish() {
		if (wakeLock != null) {
			if (wakeLock.isHeld()) {
				wakeLock.release();
				wakeLock = null;
			}
		}
		super.finish();
	}

	/**
	 * Must run after setContentView and before loadImage, which displays into mainImageView.
	 */
	public void bindViews() {
		mainImageView = (ImageView) findViewById(R.id.imageviewMain);
		originalImageView=(ImageView) findViewById(R.id.imageviewMain_original);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		radioGroup.setOnCheckedChangeListener(this);
		smoothSeekBar = (SeekBar) findViewById(R.id.smooth_progress);
		originalButton = (Button) findViewById(R.id.originalimage_btn);
		denoisedButton = (Button) findViewById(R.id.denoisedimage_btn);
		highRadio = (RadioButton) findViewById(R.id.high);
		mediumRadio = (RadioButton) findViewById(R.id.med);
		lowRadio = (RadioButton) findViewById(R.id.low);
		customRadio = (RadioButton) findViewById(R.id.custom);
		customSeekBar = (SeekBar) findViewById(R.id.custom_progress);
		sharpenSeekBar=(SeekBar) findViewById(R.id.sharpen_seekbar);
		// The sharpen bar spans 0 to 25.
		sharpenSeekBar.setMax(25);
		progressNoLayout=(RelativeLayout) findViewById(R.id.progress_no);
		noProgressText=(TextView) findViewById(R.id.no_progress_text);

		sharpenButton=(ImageView) findViewById(R.id.shorpen_button);

		sharpenWrapper=(VerticalSeekBarWrapper) findViewById(R.id.sharpen_seekbar_wraper);
		tabLayout=(LinearLayout) findViewById(R.id.tab_layout);
		sharpenLinear=(LinearLayout) findViewById(R.id.sharpen_linear);
		slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down);
		slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
		fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		leftToRightAnim=AnimationUtils.loadAnimation(this, R.anim.lefttoright);
		rightToLeftAnim=AnimationUtils.loadAnimation(this, R.anim.righttoleft);

		// The smooth bar runs SmoothTask on release; the custom bar spans 0 to 20 and its value
		// is the strength.
		smoothSeekBar.setMax(100);
		customSeekBar.setMax(20);
		// The custom bar and the tab row start hidden. onCheckedChanged shows the custom bar again
		// when the custom radio is picked.
		customSeekBar.setVisibility(View.GONE);
		tabLayout.setVisibility(View.GONE);

		originalButton.setOnClickListener(this);
		denoisedButton.setOnClickListener(this);
		sharpenButton.setOnClickListener(this);
		smoothSeekBar.setOnSeekBarChangeListener(new SmoothSeekListener(this));
		customSeekBar.setOnSeekBarChangeListener(new SliderChangeListener(this));
		sharpenSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
	}



	@Override
	public void onBackPressed() {

		// super is not called, so leaving the screen happens only through ExitConfirmListener.
		alertDialog=inflateDialog(R.layout.save_alert);
		alertDialog.show();
		if (alertDialog != null) {

			Button yesLeave = (Button) alertDialog.findViewById(R.id.yes_savealrt);
			Button noStay = (Button) alertDialog.findViewById(R.id.cancle_savealrt);
			CheckBox remeberChoice = (CheckBox) alertDialog.findViewById(R.id.save_remeber);
			// The save dialog layout is reused here, so its remember-choice box is hidden and both
			// texts are replaced.
			remeberChoice.setVisibility(View.GONE);
			TextView headerText=(TextView) alertDialog.findViewById(R.id.header_text);
			TextView generalText=(TextView) alertDialog.findViewById(R.id.textspacefree);
			headerText.setText(R.string.alert);
			generalText.setText(R.string.do_you_want_to_go_back_);

			yesLeave.setOnClickListener(new ExitConfirmListener(this, alertDialog));
			noStay.setOnClickListener(new DialogDismissListener(this));

		}
	}

	public int availableCores() {
		// Leaves one core free, with a minimum of one: 4 reported cores give 3, and 1 core gives
		// max(0, 1) = 1.
		return Math.max(Runtime.getRuntime().availableProcessors() - 1, 1);
	}




	@Override
	public void onCheckedChanged(RadioGroup group, int checkedRadioId) {
		// Apply de-noise filter according to radiobutton checked
		if(denoiseTask!=null){
			// An AsyncTask runs only once, so each change builds a new one. The earlier task is
			// dropped without being cancelled; the lock in denoise keeps the two runs apart.
			denoiseTask=null;
		}
		// A task is created even for the custom radio, where it is never executed, so its status
		// stays PENDING and loadImage's RUNNING check does not block.
		denoiseTask=new DenoiseTask(this);

		switch (checkedRadioId) {
		case R.id.low:
			customSeekBar.startAnimation(slideDownAnim);
			customSeekBar.setVisibility(View.GONE);

			// The preset strengths reach denoise as the filter strength h: 3 for low, 6 for
			// medium, 10 for high.
			denoiseTask.execute(3f);
			break;
		case R.id.med:
			customSeekBar.startAnimation(slideDownAnim);
			customSeekBar.setVisibility(View.GONE);

			denoiseTask.execute(6f);

			break;
		case R.id.high:
			customSeekBar.startAnimation(slideDownAnim);
			customSeekBar.setVisibility(View.GONE);


			denoiseTask.execute(10f);

			break;

		// Nothing is filtered here; the custom strength comes from SliderChangeListener as the bar
		// moves.
		case R.id.custom:
			customSeekBar.startAnimation(slideUpAnim);
			customSeekBar.setVisibility(View.VISIBLE);


			break;

		default:
			break;
		}

	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onClick(final View v) {
		// The original tab hides the denoise controls and the save item, then shows originalBitmap
		// at four fifths of its size using integer division, so 1001x801 becomes 800x640.
		if (v == originalButton) {
			{
				customSeekBar.setVisibility(View.GONE);
				findViewById(R.id.smooth_layout).setVisibility(View.INVISIBLE);
				originalButton.setBackgroundColor(getResources().getColor(R.color.tab_select));
				originalButton.setTextColor(Color.WHITE);
				denoisedButton.setBackground(null);
				denoisedButton.setTextColor(getResources().getColor(R.color.tab_not_selected_text));
				saveMenuItem.setVisible(false);
				radioGroup.setVisibility(View.GONE);
				showBitmap(scaleBitmap(originalBitmap,originalBitmap.getWidth()*4/5,originalBitmap.getHeight()*4/5));
			}
		} else if (v == denoisedButton) {
			// The custom bar returns only when the custom radio is still the checked one.
			if (customRadio.isChecked()) {
				customSeekBar.setVisibility(View.VISIBLE);
			}
			findViewById(R.id.smooth_layout).setVisibility(View.VISIBLE);
			denoisedButton.setBackgroundColor(getResources().getColor(R.color.tab_select));
			denoisedButton.setTextColor(Color.WHITE);
			originalButton.setBackground(null);
			originalButton.setTextColor(getResources().getColor(R.color.tab_not_selected_text));
			saveMenuItem.setVisible(true);
			radioGroup.setVisibility(View.VISIBLE);
			// The display order is previewBitmap, then editedBitmap, then bitmapArray[0].
			if(previewBitmap!=null)
			{
				showBitmap(scaleBitmap(previewBitmap,previewBitmap.getWidth()*4/5,previewBitmap.getHeight()*4/5));

			}
			else if(editedBitmap!=null)
			{
				showBitmap(scaleBitmap(editedBitmap,editedBitmap.getWidth()*4/5,editedBitmap.getHeight()*4/5));
			}
			else
			{
				showBitmap(scaleBitmap(bitmapArray[0],bitmapArray[0].getWidth()*4/5,bitmapArray[0].getHeight()*4/5));
			}

		}
		else if(v==sharpenButton)
		{
			// When hiding, the panel slides out and HideProgressRunnable runs 200 ms later; when
			// showing, the wrapper becomes visible before its slide-in starts.
			if(sharpenVisible)
			{
				sharpenVisible=false;
				sharpenLinear.startAnimation(rightToLeftAnim);
				new Handler().postDelayed(new HideProgressRunnable(this), 200);

			}
			else
			{
				sharpenVisible=true;
				sharpenWrapper.setVisibility(View.VISIBLE);
				sharpenLinear.startAnimation(leftToRightAnim);

			}
		}
	}


	/*
	 * Loads the image passed in the intent
	 */
	private void loadImage()
	{
		 // There are two entry paths: an ACTION_SEND intent with an image stream, or any other
		 // intent carrying a "uri" string extra.
		 intent = getIntent();
		final String action = intent.getAction();
		final String type = intent.getType();
		Log.d("image", action+"---"+type);


		if (Intent.ACTION_SEND.equals(action) && type!=null) {
			if (type.startsWith("image/")) {
				Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM); // Get the Image from data
				// The empty branch just lets loading continue; a running denoise task stops the
				// new image with a message.
				if(denoiseTask==null || !denoiseTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
					// handling opening of image in app
				}
				else
				{
					ImageUtils.showMessage(MainActivity.this.getString(R.string.you_can_denoise_image_while_processing_or_before_saving_image), MainActivity.this);
					return;
				}
				if(!denoisedPending) {
					// A null stream leaves imagePath as it was, and loading goes on with the
					// previous path.
					if (uri != null) {

						// Convert uri to path
						imagePath = ImageUtils.getPathFromUri(this, uri);
					}

				}
				else
				{
					ImageUtils.showMessage(MainActivity.this.getString(R.string.save_previously_denoised_image_first), MainActivity.this);
					return;

				}
			}
		}
		else  {
			// Here a pending denoise returns silently, which skips the helper, the wake lock and
			// the loader below.
			if(denoisedPending) {
				return;
			}
			imagePath = intent.getStringExtra("uri");
			MediaScannerConnection.scanFile(this, new String[] { imagePath }, com.b.a.a.o.a, null);

		}

		denoiseHelper = new DenoiseHelper(this);

		// Images are cached in memory and on disk, EXIF is taken into account, and ARGB_8888 is
		// requested, the pixel format the RenderScript code works on.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_photo).showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyWakelockTag");

		ImageLoader.getInstance().displayImage("file://" + imagePath, mainImageView, this.displayOptions, new EditorImageLoadListener(this), new EditorProgressListener(this));

	}

	/**
	 * The context must be rebuilt first, because its allocations are bound to the current
	 * workingBitmap; the filter then runs and the view is redrawn.
	 */
	final void refreshImage() {
		initRenderScript();
		updateAllocation();

		mainImageView.invalidate();
	}

	private void initRenderScript() {

		try {
			// The finally block always recreates the context, allocations and script, whatever
			// happens in the try; the previous context is destroyed with its allocations first.
			if (renderScript != null) {
				renderScript.destroy();
			}
			renderScript = null;
			inputAllocation = null;
			outputAllocation = null;
			brightnessScript = null;
		} finally {
			// The finally block always recreates the context, allocations and script, whatever
			// happens in the try. The old context is destroyed with its allocations first.
			renderScript = RenderScript.create(this);

			inputAllocation = Allocation.createFromBitmap(renderScript, workingBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);

			// createTyped with the input's type gives the output the same dimensions and element.
			outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());

			brightnessScript = new BrightnessScript(renderScript, getResources(), R.raw.brightness);
		}
		brightnessScript.setInput(inputAllocation);
		brightnessScript.setOutput(outputAllocation);
		brightnessScript.setScript(this.brightnessScript);
	}

	protected void updateAllocation() {
		// The filter result is copied over workingBitmap, replacing its pixels in place.
		brightnessScript.applyFilter();
		outputAllocation.copyTo(workingBitmap);
	}




	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		g().a(new ColorDrawable(Color.parseColor("#004181")));
		g().a(true);
		g().a("");
		g().a(R.drawable.back);
		// bindViews must come before loadImage, and loadImage must set imagePath before its file
		// length is read.
		bindViews();
		loadImage();
		fileSize =new File(imagePath).length();
		noiseEstimate=ImageUtils.estimateNoise(fileSize);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_image_edititing, menu);
		// Kept so that the tab buttons can hide and show the save action.
		saveMenuItem = menu.findItem(R.id.save);
		return true;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (workingBitmap != null) {
			workingBitmap=null;
		}
		if (wakeLock != null) {
			if (wakeLock.isHeld()) {
				wakeLock.release();
				wakeLock = null;
			}

		}
		if(denoiseTask!=null) {
			if (AsyncTask.Status.RUNNING == denoiseTask.getStatus()) {
				// Running tasks are cancelled with interruption. shutdown still lets work already
				// submitted to the executor finish.
				denoiseTask.cancel(true);
			}
		}
		if(sharpenTask!=null) {
			if (AsyncTask.Status.RUNNING == sharpenTask.getStatus()) {
				sharpenTask.cancel(true);
			}
		}

		if (executor != null) {
			if (!executor.isShutdown()) {
				executor.shutdown();
			}
		}
		executor = null;
		System.gc();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that the next loadImage, run from onRestart, reads it instead
		// of the old one.
		setIntent(intent);

	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		else if(id == R.id.save){
			// Saving needs a preset radio or filterApplied; the custom radio alone is not enough.
			if (highRadio.isChecked() || mediumRadio.isChecked() || lowRadio.isChecked()||filterApplied) {

				// A remembered choice skips the dialog and saves straight away, passing that
				// choice as isSave.
				if(denoiseHelper.isSaveChoiceRemembered()) {
					saveBitmap(denoiseHelper.getSaveChoice());
					return true;
				} else {

					alertDialog=inflateDialog(R.layout.save_alert);
					alertDialog.show();
					if (alertDialog != null) {

						Button yesLeave = (Button) alertDialog.findViewById(R.id.yes_savealrt);
						Button noStay = (Button) alertDialog.findViewById(R.id.cancle_savealrt);
						final CheckBox remeberChoice = (CheckBox) alertDialog.findViewById(R.id.save_remeber);

						// Both listeners receive the checkbox so that they can record whether the
						// choice should be remembered.
						yesLeave.setOnClickListener(new ConfirmSaveListener(this, remeberChoice));
						noStay.setOnClickListener(new ConfirmNoSaveListener(this, remeberChoice));

					}

				}
			}
			else

			{
				ImageUtils.showMessage(MainActivity.this.getString(R.string.please_apply_any_one_filter_before_save_), MainActivity.this);


			}

		}

		// Every path except the settings item and the remembered save falls through to super.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Converts the EXIF orientation tag to degrees. Mirrored, transposed and unknown tags, as well
	 * as a failed read, give 0.
	 */
	public float getExifRotation() {
		ExifInterface exif;
		float rotation = 0;
		try {
			exif = new ExifInterface(imagePath);
			final int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			switch (exifOrientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			case ExifInterface.ORIENTATION_NORMAL:
				rotation = 0;
				break;
			default:
				break;
			}
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return rotation;

	}
	private View dialogView;

	/*
	 * Writes the denoised bitmap as JPEG, over the original image when isSave is true,
	 * otherwise as a new file in the output folder
	 */
	@SuppressLint("SimpleDateFormat")
	public boolean saveBitmap(boolean isSave) {
		File file = null;

		ByteArrayOutputStream outstr = null;
		FileOutputStream fOut = null;
		try {
			// When isSave is true, this file is the source image and gets overwritten.
			file = new File(imagePath);

			if(!isSave){
				String degree_alert = "custom";
				if (mediumRadio.isChecked()) {
					degree_alert = "medium";
				} else if (highRadio.isChecked()) {
					degree_alert = "strongest";
				} else if (lowRadio.isChecked()) {
					degree_alert = "light";
				}
				UUID uuid = UUID.randomUUID();
				String uniqueNumber = uuid.toString();
				// Every dot is replaced, not just the last one. With the medium radio, "IMG.jpg"
				// becomes "IMG_medium_<uuid>_denoised.jpg", while "a.b.jpg" gets the suffix added
				// twice.
				String name = file.getName().replace(".", "_"+degree_alert+"_"+uniqueNumber+"_"+"denoised."); 
				file = new File(outputDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				file = new File(outputDir + File.separator+name);
			}

			outstr = new ByteArrayOutputStream();
			final Matrix mat = new Matrix();
			// Bitmaps are stored without rotation and the view is rotated instead, so the saved
			// copy applies the EXIF angle itself.
			mat.postRotate(getExifRotation());
			// Save order is editedBitmap, then previewBitmap, then workingBitmap only when
			// bitmapArray is null, else bitmapArray[0]; the denoised tab prefers previewBitmap
			// over editedBitmap.
			// Only the saved copy is rotated; the bitmaps themselves stay as they are.
			Bitmap rotated;
			if(editedBitmap!=null){
				rotated=Bitmap.createBitmap(editedBitmap,0,0,editedBitmap.getWidth(),editedBitmap.getHeight(),mat,true);
				// Compressed into memory at JPEG quality 90, then written to disk in a single call
				// below.
				rotated.compress(Bitmap.CompressFormat.JPEG, 90, outstr);
			} else if(previewBitmap!=null){
				rotated=Bitmap.createBitmap(previewBitmap,0,0,previewBitmap.getWidth(),previewBitmap.getHeight(),mat,true);
				rotated.compress(Bitmap.CompressFormat.JPEG, 90, outstr);
			} else if(bitmapArray==null){
				rotated=Bitmap.createBitmap(workingBitmap,0,0,workingBitmap.getWidth(),workingBitmap.getHeight(),mat,true);
				rotated.compress(Bitmap.CompressFormat.JPEG, 90, outstr);
			} else {
				rotated=Bitmap.createBitmap(bitmapArray[0],0,0,bitmapArray[0].getWidth(),bitmapArray[0].getHeight(),mat,true);
				rotated
						.compress(Bitmap.CompressFormat.JPEG, 90, outstr);
			}
			if(file!=null){
				try {
					fOut=new FileOutputStream(file);
					fOut.write(outstr.toByteArray());
					ImageUtils.showMessage(getString(R.string.your_file_has_been_saved_successfully), MainActivity.this);


					final AlertDialog alertbox1 =inflateDialog(R.layout.ratingus_alert);
					alertbox1.show();
					final TextView rateusText = (TextView) alertbox1.findViewById(R.id.rateus_header);
					final TextView saveStatus = (TextView) alertbox1.findViewById(R.id.textspacefree);
					final TextView spaceSaved = (TextView) alertbox1.findViewById(R.id.percent_saved_space);
					ImageView rateUsStar = (ImageView) alertbox1.findViewById(R.id.rate_image);
					spaceSaved.setVisibility(View.VISIBLE);
					rateUsStar.setVisibility(View.GONE);
					Button ok_rateus = (Button) alertbox1.findViewById(R.id.ok_rate_us);
					rateusText.setText(R.string.photo_saved);
					spaceSaved.setText(R.string.cngtrs);
					saveStatus.setTextSize(10);
					saveStatus.setText(getResources().getString(R.string.location_)
							+ file.getCanonicalPath());
					ok_rateus.setText("ok");
					ok_rateus.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							alertbox1.dismiss();

						}
					});
					saveStatus.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							//load denoised images in gallery
							Intent intent1 = new Intent(Intent.ACTION_VIEW, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent1.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
							startActivity(intent1);

						}
					});

				} catch (IOException e) {
					e.printStackTrace();
					ImageUtils.showMessage(getString(R.string.oops_there_is_somthing_wrong), MainActivity.this);
					// Returns false on a write failure, but the outer finally still runs the media
					// scan and closes the buffer.
					return false;

				}
				finally {
					try {
						if(fOut!=null){
							fOut.close();
						}

					} catch (IOException e) {
						e.printStackTrace();
						ImageUtils.showMessage(getString(R.string.oops_there_is_somthing_wrong), MainActivity.this);
					}

				}
			} 
		} finally {

			// Runs on success and on failure alike, so the media store is told about the target
			// path either way.
			MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, com.b.a.a.o.a, null);
			try {
				outstr.close();

			}
			catch (IOException e) {
				e.printStackTrace();
				Log.i("Catch", "called 3");
				ImageUtils.showMessage(getString(R.string.oops_there_is_somthing_wrong), MainActivity.this);

			}
		}

		// Still returns true when closing a stream failed, since those failures only show a
		// message.
		return true;

	}

	/*
	 * Returns a copy of the bitmap scaled to the given size
	 */
	public Bitmap scaleBitmap(final Bitmap bitmapToScale, final int x, final int y) {
		// work on a mutable copy
		Bitmap bitmap = bitmapToScale.copy(bitmapToScale.getConfig(), true);

		// get its dimensions
		final int width = bitmap.getWidth();
		// Scale factors are target over source, so width 1000 scaled to 800 gives 0.8. Filtering
		// is off, so pixels are sampled without smoothing.
		final int height = bitmap.getHeight();
		// create a matrix object
		final Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale((float) x / width, (float) y / height);

		// recreate the new Bitmap
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
		// The copy is mutable, so createBitmap always returns a new bitmap; recycling the copy
		// does not touch the result, and the caller's bitmap is left as it is.
		bitmap.recycle();
		return resizedBitmap;

	}
	/*
	 * Shows the bitmap in the main image view,
	 * rotated by the image's EXIF orientation
	 */
	public void showBitmap(final Bitmap editedImage) {
		// Reads the same orientation mapping as getExifRotation, but rotates the view rather than
		// the pixels.
		final ExifInterface exif;
		float rotation = 0;
		try {
			exif = new ExifInterface(imagePath);
			final int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			switch (exifOrientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			case ExifInterface.ORIENTATION_NORMAL:

				rotation = 0;
				break;
			default:
				break;
			}

			try {
				// Pauses the calling thread for 50 ms before the image is set.
				Thread.sleep(50);

			} catch (final InterruptedException e) {
				e.printStackTrace();
			}
			try {
				mainImageView.setImageBitmap(editedImage);
				mainImageView.setRotation(rotation);
			} catch (final OutOfMemoryError e) {
				Toast.makeText(this, "Oops! can not load image.", Toast.LENGTH_LONG).show();

			}

		} catch (final IOException e) {
			e.printStackTrace();
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onRestart()
	 */
	@Override
	protected void onRestart() {

		super.onRestart();
		Log.i("ok", "on Restart");

		// Reloads from the current intent each time the activity comes back. With denoisedPending
		// set and a non-send intent, it returns early and keeps the current image.
		loadImage();


	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("ok", "on resume");

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(
	 * android.widget.SeekBar)
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(
	 * android.widget.SeekBar)
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(
	 * android.widget.SeekBar, int, boolean)
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// This is the activity's own seek bar callback; bindViews attaches separate listener
		// objects to the three bars.
		if (workingBitmap != null) {
			Toast.makeText(this, ":-(", Toast.LENGTH_LONG).show();
		}

	}
}
