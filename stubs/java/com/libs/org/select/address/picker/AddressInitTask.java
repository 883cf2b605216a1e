// Stand-in for the address picker library: reads the three levels of areas from assets/address.json
// and lets the user pick a province, a city and a county in turn.
package com.libs.org.select.address.picker;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.libs.org.select.address.picker.mode.Area;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

public class AddressInitTask {
    public interface OnSelectAddress {
        void selected(Area area);

        void selected(Area... areas);
    }

    private final Activity activity;
    private List<Area> provinces;
    private String[] defaults = {};
    private OnSelectAddress listener;

    public AddressInitTask(Activity activity) {
        this.activity = activity;
    }

    public void execute(String... defaults) {
        this.defaults = defaults;
        try (Reader in = new InputStreamReader(activity.getAssets().open("address.json"), "UTF-8")) {
            provinces = new Gson().fromJson(in, new TypeToken<List<Area>>() {}.getType());
        } catch (Exception e) {
            throw new IllegalStateException("address.json", e);
        }
    }

    public void setSelectAddress(OnSelectAddress listener) {
        this.listener = listener;
    }

    public void showDialog() {
        pick(provinces, new Area[3], 0);
    }

    private void pick(final List<Area> areas, final Area[] chosen, final int level) {
        String[] names = new String[areas.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.get(i).getAreaName();
            if (level < defaults.length && names[i].equals(defaults[level])) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity).setSingleChoiceItems(names, checked, (dialog, which) -> {
            dialog.dismiss();
            chosen[level] = areas.get(which);
            if (level < 2) {
                pick(chosen[level].getChildren(), chosen, level + 1);
            } else if (listener != null) {
                listener.selected(chosen);
            }
        }).show();
    }
}
