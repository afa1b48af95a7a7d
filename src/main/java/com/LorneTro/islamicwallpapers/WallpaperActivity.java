/*
 * Shows one wallpaper at a time from the index list held in the shared application object, and
 * lets the user step back and forward, mark the current image as a favorite in the database, set
 * it as the system wallpaper or share it. changeWallpaper is the central step. Each navigation
 * click moves img_pos, and changeWallpaper then decodes the matching drawable, scaled toward the
 * wallpaper manager's desired size, updates the arrow buttons and reads the favorite state into
 * wallpaperId. A slide counter shared through the application object is bumped on each step and
 * shows an interstitial ad when it reaches five. Setting the wallpaper runs as a background task,
 * and back presses are ignored until it finishes.
 */
package com.LorneTro.islamicwallpapers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cyberdesignz.helper.DBManager;
import com.google.android.gms.ads.AdView;
import com.ninesol.ads.GoogleAds;
import com.ninesol.ads.InterstitialAdSingleton;

public class WallpaperActivity extends Activity {
	
	Context context = this;
	String from;
	int catId;
	/**
	 * img_pos is a 1-based position into wallpaperIndexList; listSize is that list's size, read
	 * once in initializeList.
	 */
	int img_pos, listSize;
	int wallpaperPos;
	int imageResource;
	/**
	 * Database row id of the current image's favorite entry, or -1 when it is not a favorite;
	 * onFavoriteClick chooses insert or delete from this value.
	 */
	long wallpaperId;
	int wallWidth, wallHeight;
	/**
	 * True while the background task sets the wallpaper; onBackPressed ignores back presses until
	 * onPostExecute clears it.
	 */
	Boolean settngWallpaper = false;
	ProgressBar progressBar;
	Bitmap wallpaper;
	GoogleAds googleAds;
	
	DBManager dbObj;
	WallpaperManager wallpaperManager;
	GlobalClass mGlobal;
	InterstitialAdSingleton mInterstitialAdSingleton;
	
	ImageView imgWallpaper;
	ImageButton btnNext, btnBack, btnFavrt;
	Button btnTransprnt;
	ImageView adImg;
	AdView adview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_wallpaper);
		mGlobal = ((GlobalClass)(getApplicationContext()));
		from = getIntent().getStringExtra("FROM");
		// Position defaults to 1, the first image, when the extra is absent.
		img_pos = getIntent().getIntExtra("IMG_POS", 1);
		
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		btnTransprnt = (Button) findViewById(R.id.btn_transparent);
		btnNext = (ImageButton) findViewById(R.id.btn_next);
		btnBack = (ImageButton) findViewById(R.id.btn_back);
		btnFavrt = (ImageButton) findViewById(R.id.btn_favorite);
		imgWallpaper = (ImageView) findViewById(R.id.img_wallpaper);
		adImg = (ImageView) findViewById(R.id.adimg);
		adview = (AdView) findViewById(R.id.adView);
		adview.setVisibility(View.GONE);
		
		// Must be assigned before initializeList, which reads the desired wallpaper size from it.
		wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
		initializeList();
		
		initializeAds();
	}
	private void initializeAds() {
		adImg = (ImageView) findViewById(R.id.adimg);
		adview = (AdView) findViewById(R.id.adView);
		adImg.setVisibility(View.GONE);
		adview.setVisibility(View.GONE);
		googleAds = new GoogleAds(context, adview);
	}
	public void initializeList(){
		dbObj = new DBManager(this);
		// The database stays open for the life of the activity and is closed in onDestroy.
		dbObj.open();
		
		wallWidth = wallpaperManager.getDesiredMinimumWidth();
		wallHeight = wallpaperManager.getDesiredMinimumHeight();
		
		// When the list is empty, listSize is 0 and the range check in changeWallpaper leaves the
		// screen without an image.
		listSize = mGlobal.wallpaperIndexList.size();
		 		
        changeWallpaper();
	}
	/**
	 * Decodes in two passes: the first reads only the image bounds, which calculateInSampleSize
	 * turns into a subsampling factor, and the second decodes the pixels at that factor so a large
	 * drawable is not loaded at full size.
	 */
	public Bitmap getScaledBitmap(int imgResource) {
		
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), imgResource, options);
        options.inSampleSize = calculateInSampleSize(options, wallWidth, wallHeight);
        options.inJustDecodeBounds = false;
        Bitmap scaledBitmap = BitmapFactory.decodeResource(getResources(), imgResource, options);
        
        return scaledBitmap;
	}

	public void changeWallpaper(){
		// Positions outside 1..listSize are ignored, leaving the current image and buttons
		// unchanged.
		if(img_pos > 0 && img_pos <= listSize){
			countInterstitial();

			// The previous bitmap is recycled before the next one is decoded, so only one decoded
			// wallpaper is held at a time.
			if(wallpaper != null){
				wallpaper.recycle();
			}
			
			String wallpaperIndex ="",imgFrom = "";
			// When browsing favorites, each position carries its own category and name prefix in
			// parallel lists; otherwise every image shares the category and the prefix passed in
			// the intent.
			if(mGlobal.fromFavorite){
				catId = mGlobal.categoryIndexList.get(img_pos-1);
				imgFrom = mGlobal.fromList.get(img_pos-1);
			} else {
				catId = mGlobal.categoryFrom;
				imgFrom = from;
			}
			wallpaperIndex = mGlobal.wallpaperIndexList.get(img_pos-1);
			// For index "3" and prefix p the name is "drawable/p_wallpaper_3", looked up at run
			// time; getIdentifier returns 0 when no such drawable exists.
			String uri ="drawable/"+imgFrom+"_wallpaper_"+wallpaperIndex;
			imageResource = getResources().getIdentifier(uri, null, getPackageName());
			
			wallpaper = getScaledBitmap(imageResource);
	        imgWallpaper.setImageBitmap(wallpaper);
	        
	        // The index must be a numeric string; this number is the position stored in the
	        // favorites table.
	        wallpaperPos = Integer.parseInt(wallpaperIndex);
	        
	        // Arrows are only disabled here, at the ends; onBackClick and onNextClick re-enable
	        // the opposite arrow after moving away.
	        if(img_pos <= 1){
	        	btnBack.setEnabled(false);
	        	btnBack.setImageResource(R.drawable.back_h);
	        }
	        if(img_pos >= listSize){
	        	btnNext.setEnabled(false);
	        	btnNext.setImageResource(R.drawable.next_h);
	        }
	        
	        Cursor c = dbObj.getOneFavoriteWallpaper(catId, wallpaperPos);
	        // A matching row means the image is already a favorite, so its id is kept for a later
	        // delete.
	        if (c.moveToFirst()){
				wallpaperId = Integer.parseInt(c.getString(c.getColumnIndex(DBManager.FLD_ID)));
				btnFavrt.setImageResource(R.drawable.btn_favorite_s);
	        } else {
	        	wallpaperId = -1;
	        	btnFavrt.setImageResource(R.drawable.btn_favorite);
	        }
	       c.close();
	    }
	}
	public void onBackClick(View view) {
		img_pos--;
		if(img_pos > 0){
			// The slide counter is bumped before changeWallpaper, so countInterstitial sees the
			// new count.
			mGlobal.wallPaperSlideCount++;
			changeWallpaper();
			if(!btnNext.isEnabled()){
				btnNext.setEnabled(true);
				btnNext.setImageResource(R.drawable.btn_next);
			}
		}
	}
	public void onNextClick(View view) {
		
		img_pos++;
		if(img_pos <= listSize){
			mGlobal.wallPaperSlideCount++;
			changeWallpaper();
			if(!btnBack.isEnabled()){
				btnBack.setEnabled(true);
				btnBack.setImageResource(R.drawable.btn_back);
			}
		}
	}
	/**
	 * When the shared count reaches 5, it restarts at 1 and an interstitial is shown; counts then
	 * run 2, 3, 4, 5, so the next ad comes four slides later.
	 */
	private void countInterstitial() {
		if(mGlobal.wallPaperSlideCount == 5){
			mGlobal.wallPaperSlideCount = 0;
			mGlobal.wallPaperSlideCount++;
			
	        mInterstitialAdSingleton = InterstitialAdSingleton.getInstance(this);
	        mInterstitialAdSingleton.showInterstitial();
		}
	}
	public void onFavoriteClick(View view) {
		// -1 means the image is not stored yet, so this inserts it; a positive returned id counts
		// as success.
		if(wallpaperId == -1){
			wallpaperId = dbObj.insertFavorite(catId, wallpaperPos);
			if(wallpaperId > 0){
				btnFavrt.setImageResource(R.drawable.btn_favorite_s);
				showToast("Added to Favorites");
			} else {
				showToast("Error In Adding Favorite");
			}
		} else {
			if(dbObj.deleteFavoriteWallpaper(wallpaperId)){
				wallpaperId = -1;
				btnFavrt.setImageResource(R.drawable.btn_favorite);
				showToast("Removed from Favorites");
			} else {
				showToast("Error In Removing Favorite");
			}
		}
		
	}
	public void onSetWallpaper(View view) {
		// The flag and the visible overlay button stay on until onPostExecute resets them.
		settngWallpaper = true;
		progressBar.setVisibility(View.VISIBLE);
		btnTransprnt.setVisibility(View.VISIBLE);
		startAsyncTask();
	}
	public void startAsyncTask() {
        AsyncTaskHandler task = new AsyncTaskHandler();
        task.execute("s");
    }
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... values) {
            // An empty response tells onPostExecute the wallpaper was set; any exception replaces
            // it with the error text.
            String response = "";
            try {
            	// Scales the displayed bitmap to the desired minimum size off the UI thread;
            	// exceptions are printed and the failure is shown once the task completes.
            	Bitmap bitmap = Bitmap.createScaledBitmap(wallpaper, wallWidth, wallHeight, true);
            	wallpaperManager.setBitmap(bitmap);
            	
            } catch (Exception e) {
	            e.printStackTrace();
	            response = "Error In Setting Wallpaper";
	        }
            return response;
        }
        @Override
        protected void onPostExecute(String result) {
        	progressBar.setVisibility(View.GONE);
        	btnTransprnt.setVisibility(View.GONE);
        	showToast(result.isEmpty() ? "Wallpaper Set" : result);
        	settngWallpaper = false;
        }
    }
	@Override
	public void onBackPressed() {
		if(!settngWallpaper){
			super.onBackPressed();
		}
	}
	public void showToast(String msg){
		Toast toast = Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	/**
	 * Picks the smaller of the two rounded ratios of actual to requested size, or 1 if the image
	 * already fits. For example, a 3000x1920 image with a 960x960 target gives ratios 3 (width)
	 * and 2 (height), so 2 is used and the result is about 1500x960, no smaller than the target
	 * height.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        
        if (height > reqHeight || width > reqWidth) {
     
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            
            if (heightRatio < widthRatio){
                inSampleSize = heightRatio;
            } else {
                inSampleSize = widthRatio;
            }
        }
        return inSampleSize;
    }
	public void wallpaperShare(View view){
		String share = "I just found this Beautiful App " +
        		"\"Islamic Wallpapers\" on Play store - Download Free Now\n"+
           		"https://play.google.com/store/apps/details?id=com.LorneTro.islamicwallpapers";
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
    	sharingIntent.setType("image/*"); 
    	String shareBody = "Islamic Wallpaper";
    	  	
    	 // Sharing needs a decoded image; the bitmap is first written to the media store to get a
    	 // content URI, so each share adds one image there.
    	 if(wallpaper != null){
    		 String path = MediaStore.Images.Media.insertImage(getContentResolver(), wallpaper, "Islamic Wallpaper", null);
    		 Uri screenshotUri = Uri.parse(path);
    		  sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		  sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
    		  sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
    		  sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,share);
    		  startActivity(Intent.createChooser(sharingIntent, "Share via"));
    	     
         } else { 
    	    Toast.makeText(getBaseContext(), "Image Not Found", Toast.LENGTH_SHORT).show();
         }
	}
	public void moreApps(View view){
		String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(developerUrl));
		startActivity(browserIntent);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Ad calls start and stop with the activity's visible lifetime.
		googleAds.startAdsCall();
	}
	@Override
	protected void onPause() {
		super.onPause();
		googleAds.stopAdsCall();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbObj.close();
		// Frees the last decoded bitmap's pixels along with the database connection.
		if(wallpaper != null){
			wallpaper.recycle();
		}
		System.gc();
		finish();
		googleAds.destroyAds();
	}
}
