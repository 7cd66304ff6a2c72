/*
 * Static one-call forwarders onto android.graphics.RenderNode. They let callers create a node and
 * set its bounds, transform, alpha, clipping, outline, shadow and layer properties through
 * separate methods. Each method takes the node as its first argument and applies exactly one
 * setter, so the caller decides the order. setPosition defines the bounds that clipToBounds and
 * resetPivot refer to.
 */
package compat;

import android.graphics.Outline;
import android.graphics.RenderNode;

public abstract class CopyCodeAction {

    /**
     * The name only labels the node for debugging; the node has nothing to draw until content is
     * recorded into it.
     */
    public static RenderNode createRenderNode() {

        return new RenderNode("graphicsLayer");
    }

    /**
     * A new RenderNode clips to its bounds by default, so this turns clipping off; setClipToBounds
     * below takes an explicit value instead.
     */
    public static void disableClipToBounds(RenderNode renderNode) {

        renderNode.setClipToBounds(false);
    }

    /**
     * Coordinates are in the parent's space, and size is derived from them: (10, 20, 110, 70)
     * gives a node 100 wide and 50 tall.
     */
    public static void setPosition(RenderNode renderNode, int left, int top, int right, int bottom) {

        renderNode.setPosition(left, top, right, bottom);
    }

    public static void setRotationX(RenderNode renderNode, float rotationX) {

        renderNode.setRotationX(rotationX);
    }

    public static void setRotationY(RenderNode renderNode, float rotationY) {

        renderNode.setRotationY(rotationY);
    }

    public static void setRotationZ(RenderNode renderNode, float rotationZ) {

        renderNode.setRotationZ(rotationZ);
    }

    public static void setScaleX(RenderNode renderNode, float scaleX) {

        renderNode.setScaleX(scaleX);
    }

    public static void setScaleY(RenderNode renderNode, float scaleY) {

        renderNode.setScaleY(scaleY);
    }

    public static void setAlpha(RenderNode renderNode, float alpha) {

        renderNode.setAlpha(alpha);
    }

    public static void setTranslationX(RenderNode renderNode, float translationX) {

        renderNode.setTranslationX(translationX);
    }

    public static void setTranslationY(RenderNode renderNode, float translationY) {

        renderNode.setTranslationY(translationY);
    }

    /**
     * With overlapping rendering on, an alpha below 1 may be drawn through an offscreen pass so
     * that overlapping content blends as a single layer.
     */
    public static void enableOverlappingRendering(RenderNode renderNode) {

        renderNode.setHasOverlappingRendering(true);
    }

    /**
     * Passing false with a null paint drops the forced compositing layer; enableCompositingLayer
     * below passes true with a null paint.
     */
    public static void disableCompositingLayer(RenderNode renderNode) {

        renderNode.setUseCompositingLayer(false, null);
    }

    public static void setClipToOutline(RenderNode renderNode, boolean clipToOutline) {

        renderNode.setClipToOutline(clipToOutline);
    }

    public static void setOutline(RenderNode renderNode, Outline outline) {

        renderNode.setOutline(outline);
    }

    public static void setPivotX(RenderNode renderNode, float pivotX) {

        renderNode.setPivotX(pivotX);
    }

    public static void setPivotY(RenderNode renderNode, float pivotY) {

        renderNode.setPivotY(pivotY);
    }

    /**
     * Clears any pivot set through setPivotX or setPivotY, so the node pivots around the center of
     * its bounds again.
     */
    public static void resetPivot(RenderNode renderNode) {

        renderNode.resetPivot();
    }

    /**
     * Camera distance affects only the X and Y rotations, where it sets how strong the perspective
     * looks.
     */
    public static void setCameraDistance(RenderNode renderNode, float cameraDistance) {

        renderNode.setCameraDistance(cameraDistance);
    }

    /**
     * Both shadow colors are packed ARGB ints.
     */
    public static void setAmbientShadowColor(RenderNode renderNode, int ambientShadowColor) {

        renderNode.setAmbientShadowColor(ambientShadowColor);
    }

    public static void setSpotShadowColor(RenderNode renderNode, int spotShadowColor) {

        renderNode.setSpotShadowColor(spotShadowColor);
    }

    public static void setElevation(RenderNode renderNode, float elevation) {

        renderNode.setElevation(elevation);
    }

    public static void setClipToBounds(RenderNode renderNode, boolean clipToBounds) {

        renderNode.setClipToBounds(clipToBounds);
    }

    public static void enableCompositingLayer(RenderNode renderNode) {

        renderNode.setUseCompositingLayer(true, null);
    }

    public static void disableOverlappingRendering(RenderNode renderNode) {

        renderNode.setHasOverlappingRendering(false);
    }
}
