package com.selvitro.webrtccall;

import android.content.Context;
import android.renderscript.RenderScript;

public class YUVConvertUtil {

    public YUVConvertUtil(Context context){
        RenderScript rs = RenderScript.create(context);
        // The YUV conversion script is created but not kept
        ScriptC_bz_yuv_util util = new ScriptC_bz_yuv_util(rs);
    }

}
