package app.loyalty;

import java.util.Objects;

import java.util.List;

/**
 * Equal when the item lists are equal element by element. items is public, so replacing or
 * changing it alters hashCode.
 */
public class ListHolder {
	
	public List items;
	
	public ListHolder(List items) {
		this.items = items;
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
