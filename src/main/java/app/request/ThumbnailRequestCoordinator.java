/*
 * Coordinates a thumbnail image request and a full image request for the same target as a single
 * Glide request. begin starts both; the thumbnail may show an image only until the full request
 * succeeds, after which an unfinished thumbnail is cleared. Per-child progress lives in thumbState
 * and fullState under a lock supplied by the caller. The coordinator's own isComplete, isRunning
 * and isCleared follow the full request alone. A parent coordinator, when present, can veto
 * images, status changes and clears, and hears only about the full request's success or failure.
 */
package app.request;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

public class ThumbnailRequestCoordinator implements RequestCoordinator, Request {
  /**
   * Supplied by the caller; every read and write of the RequestState fields and the requesting
   * flag happens while holding it.
   */
  private final Object requestLock;
  @Nullable private final RequestCoordinator parentCoordinator;
  /* Both may be in-progress simultaneously. */
  private volatile Request thumbRequest;
  /* Both may be in-progress simultaneously. */
  private volatile Request fullRequest;
  @GuardedBy("requestLock")
  private RequestState thumbState = RequestState.CLEARED;
  @GuardedBy("requestLock")
  private RequestState fullState = RequestState.CLEARED;

  // True while begin() is starting the child requests.
  @GuardedBy("requestLock")
  private boolean requesting;

  public ThumbnailRequestCoordinator(Object requestLock, @Nullable RequestCoordinator parentCoordinator) {
    this.requestLock = requestLock;
    this.parentCoordinator = parentCoordinator;
  }

  /**
   * Must be called before begin, clear, pause or isAnyResourceSet, which use both children without
   * null checks.
   */
  public void setRequests(Request fullRequest, Request thumbRequest) {
    this.fullRequest = fullRequest;
    this.thumbRequest = thumbRequest;
  }

  /**
   * With no parent these checks all pass; otherwise the parent's answer decides.
   */
  @GuardedBy("requestLock")
  private boolean parentCanSetImage() {
    return parentCoordinator == null || parentCoordinator.canSetImage(this);
  }

  @GuardedBy("requestLock")
  private boolean parentCanNotifyStatusChanged() {
    return parentCoordinator == null || parentCoordinator.canNotifyStatusChanged(this);
  }

  @GuardedBy("requestLock")
  private boolean parentCanNotifyCleared() {
    return parentCoordinator == null || parentCoordinator.canNotifyCleared(this);
  }

  @Override
  public boolean canNotifyStatusChanged(Request request) {
    synchronized (requestLock) {
      // Example: once fullState is SUCCESS, a status change from the thumbnail returns false while
      // one from the full request still returns true.
      return parentCanNotifyStatusChanged()
          && (request.equals(fullRequest) || fullState != RequestState.SUCCESS);
    }
  }

  @Override
  public boolean canNotifyCleared(Request request) {
    synchronized (requestLock) {
      // Only the full request may report being cleared, and only while neither child still holds a
      // resource.
      return parentCanNotifyCleared() && request.equals(fullRequest) && !isAnyResourceSet();
    }
  }

  @Override
  public boolean canSetImage(Request request) {
    synchronized (requestLock) {
      // The full request may always set its image; the thumbnail only until the full one has
      // succeeded.
      return parentCanSetImage()
          && (request.equals(fullRequest) || fullState != RequestState.SUCCESS);
    }
  }

  @Override
  public boolean isAnyResourceSet() {
    synchronized (requestLock) {
      // True if either child has set a resource, so a visible thumbnail counts.
      return thumbRequest.isAnyResourceSet() || fullRequest.isAnyResourceSet();
    }
  }

  @Override
  public void onRequestSuccess(Request request) {
    synchronized (requestLock) {
      // A thumbnail success is recorded but not passed to the parent.
      if (request.equals(thumbRequest)) {
        thumbState = RequestState.SUCCESS;
        return;
      }
      // Any request other than the thumbnail is treated as the full one.
      fullState = RequestState.SUCCESS;
      if (parentCoordinator != null) {
        parentCoordinator.onRequestSuccess(this);
      }
      // Clear the thumbnail request if it hasn't completed yet.
      if (!isComplete(thumbState)) {
        thumbRequest.clear();
      }
    }
  }

  @Override
  public void onRequestFailed(Request request) {
    synchronized (requestLock) {
      // Any request other than the full one is treated as the thumbnail, mirroring
      // onRequestSuccess.
      if (!request.equals(fullRequest)) {
        thumbState = RequestState.FAILED;
        // A failed thumbnail is not reported; the full request may still succeed.
        return;
      }
      fullState = RequestState.FAILED;
      // Report the full request's failure to the parent.
      if (parentCoordinator != null) {
        parentCoordinator.onRequestFailed(this);
      }
    }
  }

  @Override
  public void begin() {
    synchronized (requestLock) {
      requesting = true;

      try {
        // Start the thumbnail unless the full request already succeeded or the thumbnail is running.
        if (fullState != RequestState.SUCCESS
            && thumbState != RequestState.RUNNING) {
          thumbState = RequestState.RUNNING;
          thumbRequest.begin();
        }

        // Rechecked because thumbRequest.begin() can reach clear() on this thread through the
        // reentrant lock, which resets requesting and then stops the full request from starting.
        if (requesting) {
          // Start the full request unless it is already running.
          if (fullState != RequestState.RUNNING) {
            fullState = RequestState.RUNNING;
            fullRequest.begin();
          }
        }
      } finally {
        requesting = false;
      }
    }
  }

  @Override
  public void clear() {
    synchronized (requestLock) {
      requesting = false;
      // States are reset before the children are cleared, so any state check made during those
      // clear calls sees CLEARED.
      thumbState = fullState = RequestState.CLEARED;
      thumbRequest.clear();
      fullRequest.clear();
    }
  }

  @Override
  public void pause() {
    synchronized (requestLock) {
      // Finished children keep SUCCESS or FAILED; only unfinished ones become PAUSED, so a later
      // begin restarts them.
      if (!isComplete(thumbState)) {
        thumbState = RequestState.PAUSED;
        thumbRequest.pause();
      }
      if (!isComplete(fullState)) {
        fullState = RequestState.PAUSED;
        fullRequest.pause();
      }
    }
  }

  /** Whether the child request has finished, with success or failure (the library keeps this test to its own package). */
  private static boolean isComplete(RequestState state) {
    return state == RequestState.SUCCESS || state == RequestState.FAILED;
  }

  @Override
  public boolean isComplete() {
    synchronized (requestLock) {
      // A finished thumbnail alone never makes the pair complete.
      return fullState == RequestState.SUCCESS;
    }
  }

  @Override
  public boolean isRunning() {
    synchronized (requestLock) {
      return fullState == RequestState.RUNNING;
    }
  }

  @Override
  public boolean isCleared() {
    synchronized (requestLock) {
      return fullState == RequestState.CLEARED;
    }
  }

  @Override
  public RequestCoordinator getRoot() {
    synchronized (requestLock) {
      // Walks up the parent chain to the top coordinator, or returns this one when there is no
      // parent.
      return parentCoordinator != null ? parentCoordinator.getRoot() : this;
    }
  }

  @Override
  public boolean isEquivalentTo(Request o) {
    // Read without the lock; two coordinators match only when both child pairs match, with a null
    // child matching only null.
    if (o instanceof ThumbnailRequestCoordinator) {
      ThumbnailRequestCoordinator that = (ThumbnailRequestCoordinator) o;
      return (fullRequest == null ? that.fullRequest == null : fullRequest.isEquivalentTo(that.fullRequest))
          && (thumbRequest == null ? that.thumbRequest == null : thumbRequest.isEquivalentTo(that.thumbRequest));
    }
    return false;
  }
}
