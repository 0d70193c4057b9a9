package app.loyalty;

import java.util.Objects;

import java.util.List;

import app.promotion.Promotion;

/**
 * Equal when the item lists are equal element by element. items is public, so replacing or
 * changing it alters hashCode.
 */
public class ListHolder {
	
	public List<Promotion> items;

	/** The list's scroll position to restore once it is shown again; null when there is none. */
	public Integer scrollPosition;
	
	public ListHolder(List items) {
		this.items = items;
	}

	/** The held promotions, under the name the catalog reads. */
	public List getPromotions() {
		return items;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ListHolder)) return false;
		ListHolder that = (ListHolder) o;
		return Objects.equals(items, that.items);
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(items);
	}
}
