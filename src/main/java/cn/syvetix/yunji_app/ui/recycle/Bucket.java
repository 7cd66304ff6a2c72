/*
 * Pairs a text label with a list of recycle items in two final fields, and builds its equality,
 * hash code and string form from those two values.
 */
package cn.syvetix.yunji_app.ui.recycle;

import java.util.List;

import cn.syvetix.yunji_app.data.model.RecycleItem;

final class Bucket {
    public final String label;
    public final List<RecycleItem> items;

    public Bucket(List<RecycleItem> items, String label) {
        this.label = label;
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bucket)) {
            return false;
        }
        Bucket bucket = (Bucket) obj;
        String label = bucket.label;
        // The labels are compared first, so buckets with different labels return false without
        // comparing the lists. Neither field may be null here.
        if (!this.label.equals(label)) {
            return false;
        }
        if (!this.items.equals(bucket.items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The label hash is multiplied by 31 and added to the list hash. For example, a label hash
        // of 1 and a list hash of 2 give 2 + 31 = 33.
        return this.items.hashCode() + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Bucket(label=" + this.label + ", items=" + this.items + ")";
    }
}
