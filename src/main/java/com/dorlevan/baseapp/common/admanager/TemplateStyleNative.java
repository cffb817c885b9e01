/*
 * Supplies the look of a native ad template: background drawables, text sizes, typefaces and text
 * colours for the primary, secondary, header and footer areas, plus a button background.
 */
package com.dorlevan.baseapp.common.admanager;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

// Every getter throws unless a subclass overrides it.
public class TemplateStyleNative {

    //FieldColor
    public ColorDrawable getPrimaryBackground(){
        // throw null raises a NullPointerException, so every getter here fails when called; a
        // caller needs a subclass that overrides each getter it uses.
        throw null;
    }
    public float getPrimaryTextSize(){
        throw null;
    }
    public Typeface getPrimaryTypeface(){
        throw null;
    }
    /**
     * Text colours are returned as packed colour ints, while backgrounds are returned as
     * ColorDrawable objects.
     */
    public int getPrimaryTextColor(){
        throw null;
    }
    //FieldColor
        public ColorDrawable getSecondaryBackground(){
            throw null;
        }
    //FieldFont
        public float getSecondaryTextSize(){
            throw null;
        }
        public Typeface getSecondaryTypeface(){
            throw null;
        }
    public int getSecondaryTextColor(){
        throw null;
    }
    //ButtonColor
    public ColorDrawable getButtonBackground(){
        throw null;
    }
    //HeaderColor
    public ColorDrawable getHeaderBackground(){
        throw null;
    }
    public float getHeaderTextSize(){
        throw null;
    }
    public Typeface getHeaderTypeface(){
        throw null;
    }
    public int getHeaderTextColor(){
        throw null;
    }
    //FooterColor
    public ColorDrawable getFooterBackground(){
        throw null;
    }
    public float getFooterTextSize(){
        throw null;
    }
    public Typeface getFooterTypeface(){
        throw null;
    }
    public int getFooterTextColor(){
        throw null;
    }
}
