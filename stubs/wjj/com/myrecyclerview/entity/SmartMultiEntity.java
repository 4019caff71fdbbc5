/*
 * Stand-in for the myrecyclerview library's SmartMultiEntity, written from the app's calls: a row of a
 * BaseMultiSmartAdapter carries its item type, which picks the row's layout.
 */
package wjj.com.myrecyclerview.entity;

public class SmartMultiEntity {
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
