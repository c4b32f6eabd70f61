/*
 * Sets up the effect screen: it reads the effect index from the launching intent, shows the
 * matching name from NAMES, decodes the sample drawable as RGBA, and hands both the image and an
 * effector sized to it to an EffectView. createEffector maps indexes 1 to 12 onto effector classes
 * and sends anything else to DefaultEffector, so NAMES and the switch must keep the same order.
 */
package com.elverex.nt3d.sample;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.taldator.main.R;
import com.elverex.nt3d.util.BitmapUtil;
import com.elverex.nt3d.view.effectview.BlankWhiteEffector;
import com.elverex.nt3d.view.effectview.BoxBlurEffector;
import com.elverex.nt3d.view.effectview.DefaultEffector;
import com.elverex.nt3d.view.effectview.EffectView;
import com.elverex.nt3d.view.effectview.Effector;
import com.elverex.nt3d.view.effectview.FishEyeEffector;
import com.elverex.nt3d.view.effectview.GrayEffector;
import com.elverex.nt3d.view.effectview.LightingEffector;
import com.elverex.nt3d.view.effectview.MagnifierEffector;
import com.elverex.nt3d.view.effectview.MotionEffector;
import com.elverex.nt3d.view.effectview.NegativeEffector;
import com.elverex.nt3d.view.effectview.NeonEffector;
import com.elverex.nt3d.view.effectview.ReliefEffector;
import com.elverex.nt3d.view.effectview.RippleEffector;
import com.elverex.nt3d.view.effectview.SepiaEffector;

/**
 * Shows the sample picture through one effect, chosen by the index that MainActivity puts in the
 * extras under "type" (the order of its buttons: 0 default ... 12 motion blur).
 */
public class EffectActivity extends Activity {

    /**
     * Indexed by type, in the same order as the cases in createEffector.
     */
    private static final String[] NAMES = {"原图", "灰度", "方框模糊", "黑白", "底片", "浮雕", "光照",
            "怀旧", "霓虹", "水波纹", "鱼眼", "放大镜", "运动模糊"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nt3d_effect);

        Bundle extras = getIntent().getExtras();
        // Missing extras or a missing key both give 0, the unprocessed picture.
        int type = extras != null ? extras.getInt("type", 0) : 0;
        // Out-of-range indexes fall back to 0 so the NAMES lookup stays in bounds.
        if (type < 0 || type >= NAMES.length) {
            type = 0;
        }
        ((TextView) findViewById(R.id.nt3d_effect_name)).setText(NAMES[type]);

        Bitmap bmp = BitmapUtil.CreateBitmapFromResource(getResources(), R.drawable.nt3d_effect_sample,
                BitmapUtil.eColorFormat.eRGBA);
        EffectView effectView = (EffectView) findViewById(R.id.nt3d_effect_view);
        // Without a bitmap no size is known, so no effector is set and setImage receives null.
        if (bmp != null) {
            effectView.setEffector(createEffector(type, bmp.getWidth(), bmp.getHeight()));
        }
        effectView.setImage(bmp);
    }

    /**
     * The effect's parameters follow the picture's size: centred effects sit in the middle, and
     * radii are a fraction of the shorter side.
     */
    static Effector createEffector(int type, int width, int height) {
        // e.g. an 800x600 image gives x 400, y 300 and radius 300.
        float x = width / 2f;
        float y = height / 2f;
        float radius = Math.min(width, height) / 2f;
        switch (type) {
            case 1:
                return new GrayEffector();
            case 2:
                return new BoxBlurEffector(5, width, height);
            case 3:
                return new BlankWhiteEffector();
            case 4:
                return new NegativeEffector();
            case 5:
                return new ReliefEffector(width, height);
            case 6:
                return new LightingEffector(1.0f, radius, x, y, width, height);
            case 7:
                return new SepiaEffector();
            case 8:
                return new NeonEffector(width, height);
            case 9:
                return new RippleEffector(16.0f, 0.2f, radius, x, y, width, height);
            case 10:
                // At the edge of the centred circle a sample moves out by half its distance.
                return new FishEyeEffector(500f / (radius * radius), width, height);
            case 11:
                // radius / 2 is a quarter of the shorter side, 150 for an 800x600 image.
                return new MagnifierEffector(2.0f, radius / 2f, x, y, width, height);
            case 12:
                // Math.PI / 6 is 30 degrees in radians.
                return new MotionEffector(5, (float) (Math.PI / 6), width, height);
            default:
                return new DefaultEffector();
        }
    }
}
