// Stand-in for the parallax list library, which no registry serves: a RecyclerView that shifts each
// card's background image a little against the scroll, by the card's distance from the list's middle.
package com.southernbox.parallaxrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ParallaxRecyclerView extends RecyclerView {

    public ParallaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                for (int i = 0; i < getChildCount(); i++) {
                    View card = getChildAt(i);
                    View background = firstImage(card);
                    if (background != null) {
                        // From -0.5 at the list's top to 0.5 at its bottom; the image is drawn 20% larger.
                        float fromMiddle = (card.getTop() + card.getHeight() / 2f) / getHeight() - 0.5f;
                        background.setTranslationY(-fromMiddle * card.getHeight() * 0.15f);
                    }
                }
            }
        });
    }

    private static View firstImage(View view) {
        if (view instanceof ImageView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View image = firstImage(((ViewGroup) view).getChildAt(i));
                if (image != null) {
                    return image;
                }
            }
        }
        return null;
    }
}
