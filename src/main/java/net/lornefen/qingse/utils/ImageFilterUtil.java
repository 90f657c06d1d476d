/*
 * Produces a blurred copy of a bitmap by downscaling it and running RenderScript's intrinsic
 * Gaussian blur on it, then destroying every RenderScript object it created before returning.
 */
package net.lornefen.qingse.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

public class ImageFilterUtil {
    //"模糊"的全称Blur，实际效果就和模糊对焦类似
    private static final float BITMAP_SCALE = 0.4f;//宽高各乘以0.4f，缩小Bitmap尺寸来提高Blur效率

    /**
     * 先缩小图片，再用RenderScript的ScriptIntrinsicBlur执行模糊，radius越大模糊效果越明显
     */
    public static Bitmap blurBitmap(Context context, Bitmap image, float radius) {
        // 计算图片缩小后的长宽
        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        // A 1000x500 source becomes 400x200, and the returned bitmap keeps that reduced size
        // rather than the source's.
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        // 将缩小后的图片做为预渲染的图片
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);

        // 创建一张渲染后的输出图片
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // 创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);

        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // 由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        // setInput must come before forEach, which writes the blurred pixels only into tmpOut; the
        // output bitmap is filled by the later copyTo. ScriptIntrinsicBlur accepts radii above 0
        // up to 25, and setRadius throws for other values.
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // 设置渲染的模糊程度
        blurScript.setRadius(radius);
        // 设置blurScript对象的输入内存
        blurScript.setInput(tmpIn);
        // 将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);

        // 将输出内存中的数据复制到输出图片
        tmpOut.copyTo(outputBitmap);

        // Destroy the allocations, script and RenderScript context once the output has been copied.
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return outputBitmap;
    }
}
