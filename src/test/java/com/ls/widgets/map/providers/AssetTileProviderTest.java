/*
 * Checks AssetTileProvider's command handling with the "map" asset tiles: a request made while
 * paused is held until start, then delivered to the delegate, and stop drops a held request. The
 * delegate records each tile as level/column_row plus its width, or "error".
 */
package com.ls.widgets.map.providers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.ls.widgets.map.interfaces.TileManagerDelegate;
import com.ls.widgets.map.utils.OfflineMapUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AssetTileProviderTest {

    @Test
    public void pausedRequestsWaitForStartAndStopDiscardsThem() {
        // With AsyncTask work run inline, only pausing, starting and idling the main looper decide
        // when results arrive.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        AssetTileProvider provider = new AssetTileProvider(context, OfflineMapUtil.getConfig(context, "map"));
        final List<String> heard = new ArrayList<String>();
        TileManagerDelegate delegate = new TileManagerDelegate() {
            public void onTileReady(int zoomLevel, int col, int row, Drawable theTile) {
                heard.add(zoomLevel + "/" + col + "_" + row + " " + theTile.getIntrinsicWidth());
            }
            public void onError(Exception theError) {
                heard.add("error");
            }
        };

        provider.pauseProcessingCommands();
        provider.requestTile(11, 7, 3, delegate);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", heard.toString());
        provider.startProcessingCommands();
        shadowOf(Looper.getMainLooper()).idle();
        // Tile 7_3 is 208 pixels wide, what remains of the 2000-pixel map after seven 256-pixel
        // columns.
        assertEquals("[11/7_3 208]", heard.toString());

        provider.pauseProcessingCommands();
        provider.requestTile(11, 0, 0, delegate);
        provider.stopProcessingCommands();
        provider.startProcessingCommands();
        provider.requestTile(11, 8, 0, delegate);
        shadowOf(Looper.getMainLooper()).idle();
        // The stopped request for 0_0 never reports, and column 8, past the last column 7, ends in
        // onError.
        assertEquals("[11/7_3 208, error]", heard.toString());
    }
}
