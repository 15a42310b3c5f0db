/*
 * Serializable Gson-mapped page metadata. When the server sends only a total, the last page is
 * computed from the configured page size.
 */
package api.response;

import com.google.gson.annotations.SerializedName;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.AppContext;

import java.io.Serializable;

public class Pagination implements Serializable {
  @SerializedName("last_page")
  private int lastPage;

  @SerializedName(
      value = "total",
      alternate = {"count"})
  private int total;

  // Derives the page count from the total when the server sends no last page
  public int getLastPage() {
    // With total 41 and a page size of 20, this yields ceil(2.05) = 3. A non-zero lastPage,
    // including the 1 set by ApiResponse, always wins.
    return this.total > 0 && lastPage == 0
        ? (int) Math.ceil((double) this.total / AppContext.getInteger(R.integer.pagination_size))
        : this.lastPage;
  }

  public int getTotal() {
    return total;
  }

  /**
   * ApiResponse calls this to mark a single-page result.
   */
  public void setLastPage(int lastPage) {
    this.lastPage = lastPage;
  }
}
