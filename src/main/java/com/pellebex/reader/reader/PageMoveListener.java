package com.pellebex.reader.reader;

/**
 * Told by PageView how far a page turn has moved, so a view laid over the page (the ad) can move
 * with it. xEnd / yEnd is the moving page's right (bottom) edge.
 */
public interface PageMoveListener {

    void pageXMoving(int xEnd, boolean isNext);

    void pageYMoving(int yEnd, boolean isNext);

    void moveFinish(boolean cancel);
}
