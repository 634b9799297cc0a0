package com.pellelin.bkpayment;

import androidx.appcompat.app.AppCompatActivity;

/** The app's main screen; the first commit holds only its name. */
public class MainActivity extends AppCompatActivity {
}
