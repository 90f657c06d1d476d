/*
 * Drives the image's drawable as an animation: start shows the view and starts the drawable if
 * idle, and stop halts it and hides the view. Both require a non-null drawable that implements
 * Animatable, otherwise the cast or the isRunning call throws.
 */
package net.lornefen.qingse.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ProgressImageView extends AppCompatImageView{
    
    public ProgressImageView(Context context) {
        super(context);
    }
    
    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public void start(){
        setVisibility(VISIBLE);
        Animatable animator = (Animatable) getDrawable();
        if (!animator.isRunning()){
            animator.start();
        }
    }
    
    public void stop(){
        Animatable animator = (Animatable) getDrawable();
        if (animator.isRunning()){
            animator.stop();
        }
        
        setVisibility(GONE);
    }
}
