/*
 * A counter widget that inflates a layout of plus and minus images around a number text. It keeps
 * the count in num and in the text, and tells an optional listener after each step. Clicks are
 * told apart by the tags set in control, and a step never takes the count below zero. setNum
 * writes both num and the text without notifying the listener.
 */
package com.taldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;

public class AddAndSubView extends LinearLayout {

    Context context;
    ImageView addButton,subButton;
    TextView editText;

    int num = 0;

    public AddAndSubView(Context context) {
        super(context);
        this.context = context;
        num = 0;
        control(context);
    }

    public AddAndSubView(Context context, int num) {
        super(context);
        this.context = context;
        this.num = num;
        control(context);
    }

    public AddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        num = 0;
        control(context);
    }

    // 加载布局文件
    private void control(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children directly to this view, so
        // the findViewById calls below can find them.
        layoutInflater.inflate(R.layout.view_andandsub_layout, this);
        addButton = (ImageView) findViewById(R.id.addImage);
        subButton = (ImageView) findViewById(R.id.lessImage);
        editText = (TextView) findViewById(R.id.number_edit_text);
        editText.setText(String.valueOf(num));
        // onClick compares these tags to choose between plus and minus.
        addButton.setTag("+");
        subButton.setTag("-");
        setViewListener();
    }

    public void setNum(int num){
        this.num = num;
        editText.setText(String.valueOf(num));
    }

    public int getNum(){
        // Parses the shown text rather than reading num, so it reflects edits made to the text
        // view; empty or non-numeric text throws NumberFormatException.
        return editText.getText().toString() != null ? Integer.parseInt(editText.getText().toString()) : 0;
    }

    /**
     * 变化接口
     */
    public interface OnNumChangeListener{
        void onNumChange(View view,int num);
    }

    OnNumChangeListener onNumChangeListener;

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    private void setViewListener(){
        addButton.setOnClickListener(new OnButtonClickListener());
        subButton.setOnClickListener(new OnButtonClickListener());
    }

    class OnButtonClickListener implements OnClickListener{

        @Override
        public void onClick(View v) {
            String numString = editText.getText().toString();
            // Empty text resets both the count and the display to zero without calling the
            // listener.
            if(numString==null||numString.equals("")){
                num = 0;
                editText.setText("0");
            }else{
                if (v.getTag().equals("+")){
                    ++num;
                    // An increment past the largest int is undone, so nothing changes.
                    if(num<0){
                        num--;
                    }else{
                        editText.setText(String.valueOf(num));
                        if (onNumChangeListener!=null){
                            onNumChangeListener.onNumChange(AddAndSubView.this,num);
                        }
                    }


                }else if(v.getTag().equals("-")){
                    --num;
                    // A step below zero is undone, so minus at 0 does nothing and the listener is
                    // not called.
                    if(num<0){
                        num++;
                    }else{
                        editText.setText(String.valueOf(num));
                        if (onNumChangeListener!=null){
                            onNumChangeListener.onNumChange(AddAndSubView.this,num);
                        }
                    }

                }
            }
        }

    }
}
