/*
 * A single process-wide instance reads and writes per-cartoon layer choices through one private
 * preferences file named settings.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The editors' layer choices, kept in SharedPreferences under the index of the saved cartoon.
 */
public class SettingManager {
    private static SettingManager instance;
    private final SharedPreferences preferences;

    private SettingManager(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Only the application context is kept, so the single instance never holds on to the activity
     * that first asked for it.
     */
    public static synchronized SettingManager getInstance(Context context) {
        if (instance == null) {
            instance = new SettingManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setSelectedLayer(int saveIndex, int layer) {
        preferences.edit().putInt("selected_layer_" + saveIndex, layer).apply();
    }

    public int getSelectedLayer(int saveIndex) {
        return preferences.getInt("selected_layer_" + saveIndex, 0);
    }

    public int getLayerItem(int saveIndex, int layer) {
        // For example, saveIndex 2 and layer 5 read the key layer_item_2_5; a key that was never
        // written reads as 0.
        return preferences.getInt("layer_item_" + saveIndex + "_" + layer, 0);
    }
}
