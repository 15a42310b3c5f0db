/*
 * Serializable Gson-mapped page of results that holds the data together with the last page number
 * and the total item count. The last page is derived from the total and the configured page size
 * when the server omits it.
 */
package api.response;

import com.google.gson.annotations.SerializedName;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;

import java.io.Serializable;

public class PagedResponse<T> implements Serializable {
  @SerializedName("data")
  private T data;

  @SerializedName("last_page")
  private int lastPage;

  /**
   * Gson fills this from the "total" key, or from "count" when only that key is present.
   */
  @SerializedName(
    value = "total",
    alternate = {"count"}
  )
  private int total;

  public PagedResponse(T data) {
    this.data = data;
  }

  public T getData() {
    return data;
  }

  // Derives the page count from the total when the server sends no last page
  public int getLastPage() {
    // With total 45 and a configured page size of 20, this gives ceil(2.25) = 3. With total 0 and
    // no last page, it returns 0.
    return this.total > 0 && lastPage == 0 ? (int) Math.ceil((double) this.total / AppContext.getInteger(R.integer.pagination_size)) : this.lastPage;
  }

  public int getTotal() {
    return total;
  }

  public PagedResponse(T data, int lastPage, int total) {
    this.data = data;
    this.lastPage = lastPage;
    this.total = total;
  }
}
