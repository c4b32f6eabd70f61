/*
 * Shows a menu screen whose thirteen buttons each open EffectActivity with a different integer
 * type from 0 to 12. onCreate inflates the layout and registers the activity itself as the click
 * listener of every button, onClick maps the clicked view id to its index, and startEffectActivity
 * sends that index as the "type" extra.
 */
package com.elverex.nt3d;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.taldator.main.R;
import com.elverex.nt3d.sample.EffectActivity;

public class MainActivity extends Activity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nt3d_main);
        
        // Each lookup assumes the layout holds a Button with that id; a missing id returns null so
        // the next setOnClickListener throws, and another view type fails the cast.
        Button btnDefault = (Button) findViewById(R.id.autoidcard);
        btnDefault.setOnClickListener(this);
        Button btnGray = (Button) findViewById(R.id.autoxlnoname);
        btnGray.setOnClickListener(this);
        Button btnBoxBlur = (Button) findViewById(R.id.jhedittext1);
        btnBoxBlur.setOnClickListener(this);
        Button btnBlankWhite = (Button) findViewById(R.id.jhedittext2);
        btnBlankWhite.setOnClickListener(this);
        Button btnNegative = (Button) findViewById(R.id.jhedittext3);
        btnNegative.setOnClickListener(this);
        Button btnRelief = (Button) findViewById(R.id.jhedittext4);
        btnRelief.setOnClickListener(this);
        Button btnLighting = (Button) findViewById(R.id.jhedittext5);
        btnLighting.setOnClickListener(this);
        Button btnSepia = (Button) findViewById(R.id.autocdkeybutlog);
        btnSepia.setOnClickListener(this);
        Button btnNeon = (Button) findViewById(R.id.photo_logo);
        btnNeon.setOnClickListener(this);
        Button btnRipple = (Button) findViewById(R.id.imgview);
        btnRipple.setOnClickListener(this);
        Button btnFishEye = (Button) findViewById(R.id.shape);
        btnFishEye.setOnClickListener(this);
        Button btnMagnifier = (Button) findViewById(R.id.strip);
        btnMagnifier.setOnClickListener(this);
        Button btnMotion = (Button) findViewById(R.id.progressBar);
        btnMotion.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Case labels on R.id values need those ids to be compile-time constants, as in an
        // application module; a click from any view not listed falls through and does nothing.
        switch (v.getId()){
            case R.id.autoidcard:
                startEffectActivity(0);
                break;
            case R.id.autoxlnoname:
                startEffectActivity(1);
                break;
            case R.id.jhedittext1:
                startEffectActivity(2);
                break;
            case R.id.jhedittext2:
                startEffectActivity(3);
                break;
            case R.id.jhedittext3:
                startEffectActivity(4);
                break;
            case R.id.jhedittext4:
                startEffectActivity(5);
                break;
            case R.id.jhedittext5:
                startEffectActivity(6);
                break;
            case R.id.autocdkeybutlog:
                startEffectActivity(7);
                break;
            case R.id.photo_logo:
                startEffectActivity(8);
                break;
            case R.id.imgview:
                startEffectActivity(9);
                break;
            case R.id.shape:
                startEffectActivity(10);
                break;
            case R.id.strip:
                startEffectActivity(11);
                break;
            case R.id.progressBar:
                startEffectActivity(12);
                break;
        }
    }

    private void startEffectActivity(int type){
        // Builds an explicit intent for EffectActivity; the Bundle holds only the type, so the
        // receiving screen gets no other data from here.
        Intent intent = new Intent(this, EffectActivity.class);
        Bundle bundle = new Bundle();
        // The receiver must read the same "type" key; this number is the only link between the
        // pressed button and the effect shown.
        bundle.putInt("type",type);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
