/*
 * Transparent overlay that records a finger-drawn unlock pattern over the nine PatternNode cells.
 * Touches are hit-tested against node bounds; hit nodes are marked selected, their ids are
 * appended to path, and each finished segment is stored in links. Lines are drawn into an
 * off-screen bitmap that onDraw copies to the screen. Moving straight from one end cell to another
 * across an unselected middle cell also selects that middle cell. On release the path is checked
 * against the expected one in verify mode, or else passed to the listener; resetAfterDelay shows
 * the error colors and later, through ResetTask, clears everything.
 */
package com.valtatia.customer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatternView extends View {

    private static final int normalColor = Color.parseColor("#ff7044");
    private static final int errorColor = Color.parseColor("#e84e40");

    private int touchX;
    private int touchY;

    /**
     * False while an error path is on display; touches are swallowed until ResetTask sets it back
     * to true.
     */
    boolean enabled = true;

    private int[] screenSize;
    private Paint linePaint;
    private Bitmap bitmap;
    /**
     * Draws into bitmap, a screen-width square that keeps all lines between frames.
     */
    private Canvas canvas;

    List<PatternNode> nodes;
    /**
     * Finished segments in drawing order, redrawn on every move so the segment following the
     * finger can be wiped.
     */
    List<Pair<PatternNode, PatternNode>> links;
    /**
     * Maps a pair of end-cell ids, smaller first, to the cell lying between them.
     */
    private Map<String, PatternNode> connections;
    private PatternNode lastNode;

    private PatternListener listener;
    private boolean verifyMode;
    private String expectedPath;

    /**
     * Ids of the selected cells in order, e.g. 1235.
     */
    StringBuilder path;

    public PatternView(Context context, List<PatternNode> nodes, boolean verifyMode, String expectedPath, final PatternListener listener) {
        super(context);
        screenSize = new int[]{
                context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels
        };
        linePaint = new Paint(Paint.DITHER_FLAG);
        bitmap = Bitmap.createBitmap(screenSize[0], screenSize[0], Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        canvas.setBitmap(bitmap);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(10f);
        linePaint.setColor(normalColor);
        linePaint.setAntiAlias(true);
        this.nodes = nodes;

        links = new ArrayList<Pair<PatternNode, PatternNode>>();
        initConnections();

        this.listener = listener;
        this.verifyMode = verifyMode;
        path = new StringBuilder();
        this.expectedPath = expectedPath;
    }

    private PatternNode findNodeById(int id) {
        for (PatternNode node : nodes) {
            if (node.getId() == id) {
                return node;
            }
        }
        return null;
    }

    private PatternNode findNodeAt(int x, int y) {
        for (PatternNode node : nodes) {
            int left = node.getLeft();
            int right = node.getRight();
            // Bounds are half-open, left and top inclusive, right and bottom exclusive; touches in
            // the inset gap between cells hit no node.
            if (x < left || x >= right) continue;
            int top = node.getTop();
            int bottom = node.getBottom();
            if (y >= top && y < bottom) {
                return node;
            }
        }
        return null;
    }

    private PatternNode findConnection(PatternNode node1, PatternNode node2) {
        final int id1 = node1.getId();
        final int id2 = node2.getId();
        // The key does not depend on direction, e.g. a move from 3 to 1 and one from 1 to 3 both
        // look up 1,3.
        String key = id1 < id2 ? id1 + "," + id2 : id2 + "," + id1;
        return connections.get(key);
    }

    private void initConnections() {
        connections = new HashMap<String, PatternNode>();
        // Only the eight straight jumps across a middle cell are listed, e.g. 1 to 3 crosses 2 and
        // 1 to 9 crosses 5; every other pair yields null.
        connections.put("1,3", findNodeById(2));
        connections.put("1,7", findNodeById(4));
        connections.put("1,9", findNodeById(5));
        connections.put("2,8", findNodeById(5));
        connections.put("3,7", findNodeById(5));
        connections.put("3,9", findNodeById(6));
        connections.put("4,6", findNodeById(5));
        connections.put("7,9", findNodeById(8));
    }

    final void drawLinks() {
        // Clears the whole bitmap, then redraws only the finished links, erasing the previous
        // finger segment.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (Pair<PatternNode, PatternNode> link : links) {
            canvas.drawLine(
                    link.first.getCenterX(),
                    link.first.getCenterY(),
                    link.second.getCenterX(),
                    link.second.getCenterY(),
                    linePaint
            );
        }
    }

    private void showErrorPath() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The paint stays in the error color until the next touch event resets it.
        linePaint.setColor(errorColor);

        for (Pair<PatternNode, PatternNode> link : links) {
            link.first.setState(2);
            link.second.setState(2);
            canvas.drawLine(
                    link.first.getCenterX(),
                    link.first.getCenterY(),
                    link.second.getCenterX(),
                    link.second.getCenterY(),
                    linePaint
            );
        }
        invalidate();
    }

    public void resetAfterDelay(long delay) {
        if (delay > 0) {
            // Input is blocked and the error path shown only when there is a delay; a zero delay
            // just schedules the reset.
            enabled = false;
            showErrorPath();
        }
        // new Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new ResetTask(this), delay);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) return true;

        // Restores the normal color after an error display.
        linePaint.setColor(normalColor);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                // A press outside every cell leaves lastNode null; the path then starts at the
                // first cell reached while moving.
                lastNode = findNodeAt(touchX, touchY);
                if (lastNode != null) {
                    lastNode.setState(1);
                    path.append(lastNode.getId());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                drawLinks();
                PatternNode node = findNodeAt((int) event.getX(), (int) event.getY());
                if (lastNode != null || node != null) {
                    if (lastNode == null) {
                        lastNode = node;
                        lastNode.setState(1);
                        path.append(lastNode.getId());
                    }
                    // A segment is added only when the finger enters a different cell that is not
                    // yet selected; re-entering a selected cell just draws the line that follows
                    // the finger.
                    if (node != null && !lastNode.equals(node) && 1 != node.getState()) {
                        canvas.drawLine(lastNode.getCenterX(), lastNode.getCenterY(), node.getCenterX(), node.getCenterY(), linePaint);
                        node.setState(1);
                        PatternNode connection = findConnection(lastNode, node);
                        // The middle cell is inserted only if it is still unselected; e.g. with 2
                        // already selected, 1 to 3 adds a single 1 to 3 link and appends only 3.
                        if (connection != null && 1 != connection.getState()) {
                            // Two links run through the middle cell and both ids are appended,
                            // e.g. moving from 1 to 9 adds 59 to the path.
                            Pair p = new Pair<PatternNode, PatternNode>(lastNode, connection);
                            links.add(p);
                            path.append(connection.getId());

                            p = new Pair<PatternNode, PatternNode>(connection, node);
                            links.add(p);
                            path.append(node.getId());

                            connection.setState(1);
                            lastNode = node;
                        } else {
                            Pair p = new Pair<PatternNode, PatternNode>(lastNode, node);
                            links.add(p);
                            path.append(node.getId());
                            lastNode = node;
                        }
                    } else {
                        // When no new cell is entered, a line is drawn from the last cell to the
                        // finger; the next move's drawLinks erases it.
                        canvas.drawLine(lastNode.getCenterX(), lastNode.getCenterY(), event.getX(), event.getY(), linePaint);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release leaves path, links and node states untouched; only ResetTask clears
                // them.
                if (verifyMode) {
                    // expectedPath must be non-null in verify mode, or this throws
                    // NullPointerException.
                    if (expectedPath.equals(path.toString())) {
                        listener.onMatch();
                    } else {
                        listener.onMismatch();
                    }
                } else {
                    listener.onPathComplete(path.toString());
                }
                break;
        }
        // Every event is consumed so the view keeps receiving the rest of the gesture.
        return true;
    }
}
