/*
 * Base for list items that wrap a Comment and pass it to CommonItem.
 */
package app.items;

import app.model.Comment;

public abstract class BaseItem extends CommonItem {
    public BaseItem(Comment item) {
        super(item);
    }
}
