/*
 * Display contract with one method that receives a PostCategory to show as the current filter.
 */
package contracts;

import app.content.PostCategory;

public interface FilterView {
    
    void showFilter(PostCategory filter);
}
