/*
 * Hosts the game. It loads the native library and wires the GL view and text field. It also sets
 * up purchases, Tapjoy, SponsorPay and a Facebook lifecycle helper, and forwards each lifecycle
 * step to them. Coin rewards from either offer wall's callback go through reportOfferPoints, which
 * queues an IapSuccessTask on the render thread. PurchaseManager.instance and sessionHelper are
 * assigned in onCreate, and every later lifecycle method uses them.
 */
package com.valberia.losttreasure;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valberia.render.GameActivity;
import com.valberia.render.GameGLSurfaceView;
import com.facebook.UiLifecycleHelper;
import com.sponsorpay.sdk.android.publisher.OfferWallActivity;
import com.sponsorpay.sdk.android.publisher.n_2;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;

import purchase.PurchaseManager;
import s.o_2;

public class GameApp extends GameActivity implements TapjoyEarnedPointsNotifier, TapjoyNotifier, r.d_2 {

	/**
	 * Set by each constructor call, so it points at the most recently created instance.
	 * OfferWallTask and CoinRewardToastTask reach the activity through it.
	 */
	public static GameApp current = null;
	
	public GameApp() {
		current = this;
	}
	
	static {
	    // Loads the native library when the class is initialized, before any instance exists.
	    System.loadLibrary("ezjoygame");
	}

	private UiLifecycleHelper sessionHelper;
	
	/**
	 * Package-visible so LoadingAnimationTask can start its animation. It is nulled when the
	 * loading views fail to set up.
	 */
	ImageView loadingImage = null;
	private ImageView loadingText = null;
	
	/** Called when the activity is first created. */
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	super.setPackageName(getApplication().getPackageName());
 
		setContentView(R.layout.main);
		GameGLSurfaceView view = (GameGLSurfaceView) findViewById( R.id.game_view );
    	EditText editText = (EditText) findViewById(R.id.textField);
    	view.setTextField(editText);
    	setGLView(view);
    	
    	// initialize purchase manager
    	PurchaseManager.instance = new PurchaseManager(this);
    	// PurchaseManager.instance is assigned before setup. onResume, onPause, onDestroy and
    	// onActivityResult all call through it.
    	PurchaseManager.instance.setup(this);
    	
    	// Optional: set debug to true when you want to see logs 
 	 	// associated with TapjoyConnect methods
 	 	Hashtable<String, String> connectFlags = new Hashtable<String, String>();
 	 	connectFlags.put("enable_logging", "true");
 			 	
 	 	// Connect with the Tapjoy server
 	 	TapjoyConnect.requestTapjoyConnect(this.getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY", connectFlags);
 	     	    	
 	 	// Setup notifier object to receive callbacks from spending tap points
 	 	TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);

 	    // Receive callbacks for the Tapjoy views
 	 	TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewListener(this));
 	 	
		// Session status changes go to SessionStatusListener, which passes only the opened flag on
		// to FacebookUtils.
		sessionHelper = new UiLifecycleHelper(this, new SessionStatusListener(this));

		sessionHelper.onCreate(savedInstanceState);
    	
    	// The animation start is posted to the view's queue, so it runs after onCreate returns. If
    	// any lookup, cast or resource call fails, loadingImage is nulled.
    	try {
	    	loadingText = (ImageView) findViewById(R.id.loadingTextView);
	    	loadingText.setImageResource(R.drawable.loading_text);
	    	loadingImage = (ImageView) findViewById(R.id.loadingImageView);
	    	loadingImage.setBackgroundResource(R.drawable.loading);
	    	loadingImage.post(new LoadingAnimationTask(this));
    	} catch (Exception e) {
    		loadingImage = null;
    		e.printStackTrace();
    	}
	 
    }
	
	/**
	 * Each view is checked for null because onCreate may have nulled loadingImage or never set
	 * loadingText.
	 */
	public final void hideLoadingScreen()
	{
		if (loadingImage != null)
		{
    		loadingImage.clearAnimation();
    		loadingImage.setVisibility(View.GONE);
		}
    	if (loadingText != null) {
    		loadingText.setVisibility(View.GONE);
    	}
	}
    

    @Override
    public void onResume() 
    {
        super.onResume();
        
        // resume ads
        PurchaseManager.instance.resumeAds();
        
        TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(true);
		TapjoyConnect.getTapjoyConnectInstance().appResume();
		
		// Get/update tap points from the Tapjoy server
	 	TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
	 	
	 	// Initialize the SDK
	 	try	{
	 		// A RuntimeException from this call is logged and swallowed, so the rest of onResume
	 		// still runs.
	 		p.a_2.a("YOUR_SPONSORPAY_APP_ID", null, "YOUR_SPONSORPAY_SECURITY_TOKEN", getApplicationContext());
	 	}
	 	catch (RuntimeException e)
	 	{
	 		Log.d("OFFERWALL", e.getLocalizedMessage());
	 	}
	 	
	 	// Request currency update
	 	// Results arrive in this class's two a(...) callbacks.
	 	n_2.a(p.a_2.a().a(), getApplicationContext(), this, null, null, null);
	 	
	 	sessionHelper.onResume();
    }

    @Override
    public void onPause() 
    {
    	// pause ads
        PurchaseManager.instance.pauseAds(); 
        
    	super.onPause();
        
        // Disables auto refresh for Tapjoy Ads onPause
		TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(false);
		TapjoyConnect.getTapjoyConnectInstance().appPause();
		
		sessionHelper.onPause();
    }

    @Override
    public void onDestroy() 
    {
        PurchaseManager.instance.destroyAds();
        PurchaseManager.instance.dispose(this);
        
        super.onDestroy();
        
        sessionHelper.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) 
    {
        super.onSaveInstanceState(outState);
        // The helper saves its state into the same bundle that a later onCreate hands back to
        // sessionHelper.onCreate.
        sessionHelper.onSaveInstanceState(outState);
    }

    /************** Dialog **************/
    public static final int DIALOG_CANNOT_CONNECT_ID       = 1;
    public static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
    
    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog;

        // Both known ids share createInfoDialog and differ only in their title and message
        // strings. Any other id returns null.
        switch (id)
        {
            case DIALOG_CANNOT_CONNECT_ID:
                dialog = createInfoDialog(R.string.cannot_connect_title, R.string.cannot_connect_message);
                break;
            case DIALOG_BILLING_NOT_SUPPORTED_ID:
                dialog = createInfoDialog(R.string.billing_not_supported_title, R.string.billing_not_supported_message);
                break;
            default:
                dialog = null;
                break;
        }

        return dialog;
    }

    private Dialog createInfoDialog(int titleId, int messageId)
    {
    	String url = getString(R.string.help_url);
    	// The placeholders are replaced with the default locale's codes in lower case, so
    	// %lang%-%region% becomes en-us for US English. A URL with neither placeholder is used as
    	// written.
    	if (url.contains("%lang%") || url.contains("%region%")) {
    	    Locale locale = Locale.getDefault();
    	    url = url.replace("%lang%", locale.getLanguage().toLowerCase()).replace("%region%", locale.getCountry().toLowerCase());
    	}
        final Uri helpUrl = Uri.parse(url);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder
            .setTitle(titleId)
            .setIcon(android.R.drawable.stat_sys_warning)
            .setMessage(messageId)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok,  null)
            .setNegativeButton(R.string.learn_more, new OpenUriListener(this, helpUrl));

        return builder.create();
    }

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) 
	{
		
	}

	@Override
	public void getUpdatePointsFailed(String error)
	{
		
	}

	/**
	 * Only positive amounts are reported, so a zero or negative notification grants nothing.
	 */
	@Override
	public void earnedTapPoints(int amount)
	{
		if (amount > 0)
			reportOfferPoints("tapjoy", amount);
	}
	
	public static void shutdownTapjoy()
	{
		TapjoyConnect.getTapjoyConnectInstance().sendShutDownEvent();
	}
	
	/**
	 * Shared by the Tapjoy and SponsorPay reward paths. The name becomes the provider tag that
	 * CoinRewardToastTask logs.
	 */
	private void reportOfferPoints(String name, int amount)
	{
		// Coins are granted on the render thread.
		GameActivity.instance.runOnRenderThread(new IapSuccessTask(this, amount, name));
	}
	
	/**
	 * nextInt(100) gives 0 to 99. The values 0 to 49 open the SponsorPay activity and 50 to 99
	 * show Tapjoy offers, an even split.
	 */
	public final String showRandomOfferWall()
	{
		String provider;
		
		int num = new Random().nextInt(100);
		if (num < 50) {
			// launch the SponsorPay offer wall
			q.a_2 credentials = p.a_2.a(p.a_2.a().a());
			Intent intent = new Intent(getApplicationContext(), OfferWallActivity.class);
			intent.putExtra("EXTRA_CREDENTIALS_TOKEN_KEY", credentials.a());
			intent.putExtra("EXTRA_SHOULD_REMAIN_OPEN_KEY", true);
			if (o_2.b(null)) {
				intent.putExtra("EXTRA_CURRENCY_NAME_KEY", (String) null);
			}
			intent.putExtra("EXTRA_KEY_VALUES_MAP", (Serializable) null);
			// The result comes back with request code 255 through onActivityResult, which passes
			// it to the purchase manager and the Facebook helper.
			startActivityForResult(intent, 255);
			provider = "sponsorpay";
		} else {
			TapjoyConnect.getTapjoyConnectInstance().showOffers();
			provider = "tapjoy";
		}
			
		return provider;
	}

	/**
	 * The value from delta.e() is cast to int and, as in earnedTapPoints, reported only when
	 * positive.
	 */
	@Override
	public final void a(r.b_2 delta)
	{
		int amount = (int)delta.e();
		if (amount > 0)
			reportOfferPoints("sponsorpay", amount);
	}

	/**
	 * An error from the currency request is only logged, and no coins are granted.
	 */
	@Override
	public final void a(r.a_2 error)
	{
		Log.e("OFFERWALL", "onSPCurrencyServerError:" + error.d());
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Every result goes to both the purchase manager and the Facebook helper, and each is left
    	// to recognise its own request codes.
    	super.onActivityResult(requestCode, resultCode, data);
    	PurchaseManager.instance.onActivityResult(requestCode, resultCode, data);
    	sessionHelper.onActivityResult(requestCode, resultCode, data);
    }

}
