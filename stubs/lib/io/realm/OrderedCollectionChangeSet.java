// Stands in for Realm Java (io.realm.OrderedCollectionChangeSet); see Store.java.
package io.realm;

/**
 * What one commit did to a RealmResults: deletions index the old rows, insertions and changes the
 * new ones. A row that moved counts as deleted and inserted.
 */
public interface OrderedCollectionChangeSet {
    int[] getDeletions();

    int[] getInsertions();

    int[] getChanges();

    Range[] getDeletionRanges();

    Range[] getInsertionRanges();

    Range[] getChangeRanges();

    class Range {
        public final int startIndex;
        public final int length;

        public Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }
}
