/*
 * Screen that turns the user's locally stored points into a pending withdrawal request. The point
 * balance and the user's phone come from the "BKPayment" SharedPreferences, while the withdrawal
 * notice and the two minimum amounts come from the Firebase root and can change while the screen
 * is open. The radio listener and the database listener both write the shared minimum_withdraw
 * field, which the Next button checks before changeData deducts the points and addData pushes the
 * request. onResume must run before addData because it loads phone. Interstitial ads from AppLovin
 * are shown on open and whenever the user leaves this screen.
 */
package com.pellelin.bkpayment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.valdesekamdem.library.mdtoast.MDToast;

public class Withdraw extends AppCompatActivity {


    RadioGroup radioGroup;
    RadioButton radio0 , radio01, radio02;
    TextInputEditText paymentnumber , howmuchpayment;
    Button nextbtn;
    /**
     * mamount and mnumber hold the raw text captured on each Next click, and addData writes them
     * to the database exactly as typed.
     */
    String mamount;
    String mnumber;
    /**
     * Set only by the radio listener, so it stays null until the user changes the selection.
     */
    String paymentmethod;
    String phone;
    ImageView backbtn;
    int selectedId = 0;
    int point;
    /**
     * All three stay 0 until the first database snapshot arrives, so until then any amount of 0 or
     * more passes the minimum check.
     */
    int minimum_withdraw, minimum_withdraw_for_Recharge , minimum_withdraw_for_BkashNagad;
    String referencenumber;
    private TextView tv_point;
    /**
     * Null until the load listener's adReceived runs, which happens asynchronously after the
     * preload request.
     */
    private AppLovinAd loadedAd;
    TextView withdraw_notice,textViewCoins;

    int number = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);



        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Withdraw");

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }


        //initialize view

        radioGroup = findViewById(R.id.radioGroup);
        radio0 =  findViewById(R.id.radio0);
        radio01 = findViewById(R.id.radio01);
        radio02 = findViewById(R.id.radio02);


        paymentnumber = findViewById(R.id.paymentnumber);
        howmuchpayment = findViewById(R.id.howmuchpayment);
        nextbtn = findViewById(R.id.nextbtn);
        tv_point = findViewById(R.id.tv_point);
        withdraw_notice = findViewById(R.id.withdraw_notice);

        // Get Minimum Withdraw
        DatabaseReference db1 = FirebaseDatabase.getInstance().getReference();
        // A value listener on the root runs once with the current data and again after every later
        // change anywhere under the root, so the notice and minimums stay current while the screen
        // is open.
        db1.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Concatenating with "" turns whatever type the child holds into text before it is
                // shown or parsed.
                String mWithdrawNotice = ""+dataSnapshot.child("withdraw_notice").getValue();
                withdraw_notice.setText(mWithdrawNotice);


                String mMinimumRecharge = ""+dataSnapshot.child("Minimum_withdraw_for_Recharge").getValue();
                String mMinimumBkashNagad= ""+dataSnapshot.child("Minimum_withdraw_for_BkashNagad").getValue();

                minimum_withdraw_for_Recharge = Integer.parseInt(mMinimumRecharge);
                minimum_withdraw_for_BkashNagad= Integer.parseInt(mMinimumBkashNagad);
                // Recomputed here because a method may already be selected when the data arrives.
                // The first radio uses the recharge minimum, and every other state uses the other
                // minimum, including no selection (-1). For example, with minimums 20 and 100 and
                // nothing checked, minimum_withdraw becomes 100.
                minimum_withdraw = radioGroup.getCheckedRadioButtonId() == R.id.radio0 ? minimum_withdraw_for_Recharge : minimum_withdraw_for_BkashNagad;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

        });

        // Preloads an interstitial, and the callback caches it in loadedAd for later
        // showaplovinads calls.
        AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd ad)
            {
                loadedAd = ad;
                // Ad downloaded successfully. Cache this ad if you want to show it later
            }

            @Override
            public void failedToReceiveAd(int errorCode)
            {
                // Look at AppLovinErrorCodes.java for a list of error codes
            }
        } );


        // Builds an interstitial dialog bound to this activity and renders whatever loadedAd holds
        // at this point.
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );

        // Show the ad

        interstitialAd.showAndRender(loadedAd);

// Optional: Check when the ad is displayed
        interstitialAd.setAdDisplayListener( new AppLovinAdDisplayListener()
        {
            @Override
            public void adDisplayed(AppLovinAd ad)
            {
                // Ad displayed
            }

            @Override
            public void adHidden(AppLovinAd ad)
            {
                // Ad closed
            }
        } );

// Optional: Check when an ad set/clear fails to load (e.g. when ad has not been preloaded)
        interstitialAd.setAdLoadListener( new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd ad)
            {
                // e.g.: Ad has been loaded
            }

            @Override
            public void failedToReceiveAd(int errorCode)
            {
                // Look at AppLovinErrorCodes.java for list of error codes
            }
        } );


        // Show the stored points



        SharedPreferences prefs = getSharedPreferences("BKPayment", MODE_PRIVATE);
        // Defaults to 0 when no balance has been stored yet.
        point = prefs.getInt("point", 0);
        tv_point.setText(String.valueOf(point));


        // Each choice sets the minimum the Next button enforces and the method label that addData
        // stores. It also switches the number field to a numeric keypad.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int radioId=radioGroup.getCheckedRadioButtonId();

                switch (radioId) {

                    case R.id.radio0:

                        // For example, choosing the first radio with a recharge minimum of 20
                        // makes an amount of 15 fail the check on Next.
                        minimum_withdraw = minimum_withdraw_for_Recharge;

                        paymentmethod="Recharge";
                        paymentnumber.setHint("Enter Recharge Number");
                        paymentnumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;

                    case R.id.radio01:
                        minimum_withdraw = minimum_withdraw_for_BkashNagad ;

                        paymentmethod="Nagad";
                        paymentnumber.setHint("Enter Nagad Number");
                        paymentnumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case R.id.radio02:

                        minimum_withdraw = minimum_withdraw_for_BkashNagad;

                        paymentmethod="Bkash";
                        paymentnumber.setHint("Enter Bkash Number");
                        paymentnumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;

                }
            }

        });

        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // RadioGroup reports -1 when no button is checked.
                int radioId=radioGroup.getCheckedRadioButtonId();

                mnumber = paymentnumber.getText().toString();
                mamount = howmuchpayment.getText().toString();


                // The combined message appears only when all three inputs are missing. Otherwise
                // the checks run in order: method, then number, then amount, so only the first
                // problem is reported.
                if (TextUtils.isEmpty(mamount) &&
                        TextUtils.isEmpty(mnumber)
                        && radioId == -1) {
                    MDToast.makeText(getApplicationContext(), "Please Enter your Minimum Withdraw amount, account Number and Payment Method", MDToast.LENGTH_SHORT).show();
                } else if (radioId == -1) {
                    MDToast.makeText(getApplicationContext(), "Please Select a Payment Method..", MDToast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(mnumber)) {
                    MDToast.makeText(getApplicationContext(), "Please Enter your account Number Where you want to receve money..", MDToast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mamount)) {
                    MDToast.makeText(getApplicationContext(), "Please Enter your Amount", MDToast.LENGTH_SHORT).show();

                } else if (Double.parseDouble(howmuchpayment.getText().toString()) < minimum_withdraw) {
                    MDToast.makeText(getApplicationContext(), "Minimum Amount is " + minimum_withdraw, Toast.LENGTH_SHORT).show();

                } else {

                    // Number parsing inside changeData can throw, and this catch turns that into a
                    // toast with the exception text. For example, "12.5" passes the double check
                    // above but fails Integer.parseInt.
                    try {

                        changeData();

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(),"This is very sad " + e ,Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Reads the balance again from preferences instead of the point field, so it uses the latest
     * stored value. An amount equal to the balance is allowed. With 500 points, withdrawing 200
     * stores 300 and then pushes the request. Withdrawing 600 only shows the not-enough toast.
     */
    public void changeData() {

            SharedPreferences prefs = getSharedPreferences("BKPayment", MODE_PRIVATE);
            int point = prefs.getInt("point", 0);

            int mWithdew = Integer.parseInt(howmuchpayment.getText().toString());
            if (point >= mWithdew) {
                Log.i("123321",point+"selected amount   "+mWithdew);
                SharedPreferences.Editor editor = getSharedPreferences("BKPayment", MODE_PRIVATE).edit();
                editor.putInt("point", point - mWithdew);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background. The deduction happens before the database write is started.
                editor.apply();
                addData();

            } else {
                MDToast.makeText(getApplicationContext(), "  Not enough Point found", Toast.LENGTH_SHORT).show();
            }

    }


    public void addData(){

        // push creates a new unique child under withdraw/<phone>, so repeated requests never
        // overwrite each other. phone is the value loaded in onResume.
        DatabaseReference db = FirebaseDatabase.getInstance().getReference("withdraw").child(phone).push();
        // Each setValue is a separate write that is not awaited, so the screen moves on before the
        // writes finish.
        db.child("account").setValue(mnumber);
        db.child("amount").setValue(mamount);
        db.child("method").setValue(paymentmethod);
        db.child("status").setValue("pending");

        MDToast.makeText(getApplicationContext(), "Success! Please Wait some moment", MDToast.LENGTH_SHORT).show();


            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            finish();

    }



    // back button in action bar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow shows an ad and returns to MainActivity, then still hands the
        // item to the superclass for its return value.
        if (item.getItemId() == android.R.id.home) {
            showaplovinads();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Does not call super. It starts MainActivity explicitly and finishes, so this screen never
     * stays in the back stack.
     */
    @Override
    public void onBackPressed() {
        showaplovinads();
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        finish();
    }

    /**
     * Refreshes the shown balance each time the screen returns to the foreground, and loads phone
     * with "" as its default before any withdrawal can be submitted.
     */
    @Override
    protected void onResume() {


        SharedPreferences prefs = getSharedPreferences("BKPayment", MODE_PRIVATE);
        point = prefs.getInt("point", 0);
        tv_point.setText(String.valueOf(point));
        phone = getSharedPreferences("BKPayment", MODE_PRIVATE).getString("phone", "");

        super.onResume();
    }

    /**
     * Creates a new dialog on each call and renders the ad cached by the preload in onCreate.
     */
    public void showaplovinads(){

        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );

        // Show the ad

        interstitialAd.showAndRender(loadedAd);

// Optional: Check when the ad is displayed
        interstitialAd.setAdDisplayListener( new AppLovinAdDisplayListener()
        {
            @Override
            public void adDisplayed(AppLovinAd ad)
            {
                // Ad displayed
            }

            @Override
            public void adHidden(AppLovinAd ad)
            {
                // Ad closed
            }
        } );

// Optional: Check when an ad set/clear fails to load (e.g. when ad has not been preloaded)
        interstitialAd.setAdLoadListener( new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd ad)
            {
                // e.g.: Ad has been loaded
            }

            @Override
            public void failedToReceiveAd(int errorCode)
            {
                // Look at AppLovinErrorCodes.java for list of error codes
            }
        } );
    }


}
