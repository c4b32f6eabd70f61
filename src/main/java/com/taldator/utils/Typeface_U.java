/*
 * Loads a font file from the app's assets and applies it to TextViews. newInstance returns a
 * separate holder on each call. getInstance overwrites the typeface of one shared, lazily created
 * holder, so a holder obtained earlier through getInstance switches to whichever font was loaded
 * last.
 */
package com.taldator.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/***
 * 字体工具类
 */
public class Typeface_U
{

    private Typeface typeface;
    
    private Typeface_U()
    {
        
    }
    
    /***
     * 获取新的Typeface_U
     * @param context   上下文
     * @param fileName  字体路径 字体文件放在assets目录下
     */
    public static Typeface_U newInstance(Context context,String fileName)
    {
        Typeface_U typeFaceUtils = new Typeface_U();
        typeFaceUtils.typeface = Typeface.createFromAsset(context.getAssets(), fileName);
        return typeFaceUtils;
    }
    
    /***
     * 获取Typeface_U单例 连续使用会相互影响字体的显示，获取一次使用一次
     */
    public static Typeface_U getInstance(Context context,String fileName)
    {
        // The first access to TypefaceHolder creates the shared instance. Every call replaces its
        // typeface before returning it.
        TypefaceHolder.instance().typeface = Typeface.createFromAsset(context.getAssets(), fileName);
        return TypefaceHolder.instance();
    }
    
    private static class TypefaceHolder
    {
        private static final Typeface_U INSTANCE = new Typeface_U();

        static Typeface_U instance()
        {
            return INSTANCE;
        }
    }

    public void setTextViewTypeface(TextView textView)
    {
        // If either the typeface or the view is null, the call does nothing.
        if(typeface!=null && textView!=null){
        textView.setTypeface(typeface);
        }
    }
}
