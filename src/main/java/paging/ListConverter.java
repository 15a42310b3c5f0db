/*
 * Maps a page of API items into displayable list items.
 */
package paging;

import java.util.ArrayList;
import java.util.List;

public interface ListConverter<D, T> {
	ArrayList<T> convert(List<D> list);
}
