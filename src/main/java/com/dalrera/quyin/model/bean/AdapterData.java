/*
 * Keeps a list of values, each wrapped in an AdapterItem that carries its index and a selection
 * flag, for adapters that need both the value and its place. add appends using the current size as
 * the position, and remove renumbers the entries after the removed one so positions stay equal to
 * indices. onItemSelect leaves at most one entry selected.
 */
package com.dalrera.quyin.model.bean;

import java.util.ArrayList;

public class AdapterData<T> {
    private ArrayList<T>               source;
    private ArrayList<AdapterItem<T>>  adapterData = new ArrayList<>();

    /**
     * Replaces the contents: the existing entries are cleared and each value is re-added, so
     * positions restart at 0.
     */
    public void setAdpterData(ArrayList<T> source) {
        if (adapterData != null) {
            adapterData.clear();
        }
        for (T bean : source) {
            add(bean);
        }
    }

    public ArrayList<T> getSource() {
        // Builds a new list on each call, in entry order.
        source = new ArrayList<>();
        for (AdapterItem<T> one : adapterData) {
            source.add(one.getData());
        }
        return source;
    }

    public void add(T e) {
        adapterData.add(new AdapterItem<>(e, adapterData.size()));
    }

    public void remove(int index) {
        if (adapterData == null || index < 0 || adapterData.size() <= index) {
            return;
        }
        // For example, with 4 entries and index 1, entries 2 and 3 get positions 1 and 2 before
        // entry 1 is removed.
        if (index < adapterData.size() - 1) {
            // shift the positions of the following items down by one
            for (int i = index; i < adapterData.size() - 1; i++) {
                adapterData.get(i + 1).setPosition(i);
            }
            adapterData.remove(index);
        } else if (index == adapterData.size() - 1) {
            adapterData.remove(index);
        }
    }

    public AdapterItem<T> get(int position) {
        return adapterData.get(position);
    }

    public void onItemSelect(int position) {
        for (int i = 0; i < adapterData.size(); i ++) {
            // A position out of range, such as -1, clears every selection.
            if (position >= 0 && position < adapterData.size()) {
                if (i == position) {
                    adapterData.get(position).setSelect(true);
                } else {
                    adapterData.get(i).setSelect(false);
                }
            } else {
                adapterData.get(i).setSelect(false);
            }
        }
    }

    public ArrayList<AdapterItem<T>> getAdapterData() {
        return adapterData;
    }

    public int size() {
        return adapterData.size();
    }
}
