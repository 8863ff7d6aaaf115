package com.ls.widgets.map.providers;

import android.content.Context;

import com.ls.widgets.map.commands.GetTileTask;
import com.ls.widgets.map.config.OfflineMapConfig;
import com.ls.widgets.map.interfaces.TileManagerDelegate;

import java.util.LinkedList;
import java.util.Queue;

/**
 *
 * WARNING: This class is NOT threadsafe. Will run into race conditions
 * if {@link #pauseProcessingCommands()} or {@link #startProcessingCommands()},
 * {@link #stopProcessingCommands()} are called on MULTIPLE threads.
 *
 */
public class AssetTileProvider {
	private Context context;
	private OfflineMapConfig tileConfig;
	private boolean paused;
	private Queue<GetTileTask> pendingCommands;
	
	public AssetTileProvider(Context context, OfflineMapConfig config){
		this.context = context;
		this.tileConfig = config;
		
		this.pendingCommands = new LinkedList<GetTileTask>();
	}
	
	/**
	 * Runs the task at once unless paused. While paused, it is held until startProcessingCommands.
	 */
	public void requestTile(final int zoomLevel, final int col, final int row, final TileManagerDelegate delegate){
		GetTileTask task = new GetTileTask(context, tileConfig, zoomLevel, col, row) {
			@Override
			protected void onPostExecute(Boolean success) {
				handleResult(success);
			}

			protected void handleResult(Boolean success) {
				if(success.equals(Boolean.TRUE)){
					delegate.onTileReady(zoomLevel, col, row, getResult());
				} else {
					// The delegate must accept a null argument on failure.
					delegate.onError(null);
				}
			}
			
		};
		
		if(paused){
			synchronized(pendingCommands){
				// Queue only if paused
				pendingCommands.add(task);
			}
		} else {
			task.execute();
		}
	}
	
	public void startProcessingCommands(){
		// Cleared before draining, so requests that arrive meanwhile execute directly instead of
		// being queued.
		paused = false;
		synchronized(pendingCommands){
			// Execute all pending commands, if any
			for(GetTileTask task : pendingCommands){
				task.execute();
			}
			pendingCommands.clear();
		}
	}
	
	public void pauseProcessingCommands(){
		paused = true;
	}
	
	/**
	 * Leaves the paused flag unchanged, so later requests still queue while paused.
	 */
	public void stopProcessingCommands(){
		// discard all pending commands
		synchronized(pendingCommands){
			pendingCommands.clear();
		}
	}
	
	public void destroy(){
		context = null;
	}
}
