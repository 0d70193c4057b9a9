/*
 * Joins item data with the id, name and timestamps of Timestamped.
 */
package feed.model;

public interface ItemRecord extends ItemData, Timestamped {}
