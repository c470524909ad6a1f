package com.selvitro.arbelhomesecurity.zoomablerecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareLayout extends FrameLayout {
   /**
    * Only the inflation constructor exists, so this layout can only come from XML.
    */
   public SquareLayout(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
   }

   // Measures with the width spec for both dimensions to keep the layout square
   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

      super.onMeasure(widthMeasureSpec, widthMeasureSpec);
   }
}
