/*
 * Gson-mapped response wrapper holding a generic body, an optional message and pagination details.
 * The one-argument constructor supplies its own pagination object, while the three-argument
 * constructor takes all values as given.
 */
package api.response;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
  @SerializedName("body")
  private T body;

  @SerializedName("message")
  private String message;

  @SerializedName("pagination")
  private Pagination pagination;

  public ApiResponse(T body) {
    this.body = body;
    // A response built from a body alone reports exactly one page, so paging callers do not
    // request more.
    pagination = new Pagination();
    pagination.setLastPage(1);
  }

  public T getBody() {
    return body;
  }

  public String getMessage() {
    return message;
  }

  public Pagination getPagination() {
    return pagination;
  }

  public ApiResponse(T body, String message, Pagination pagination) {
    this.body = body;
    this.message = message;
    this.pagination = pagination;
  }
}
