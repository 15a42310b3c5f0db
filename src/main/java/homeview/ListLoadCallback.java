package homeview;

import com.valnelio.retailakbase.data.model.ContentBlock;

import java.util.ArrayList;
import java.util.List;

import app.home2.BaseHomeSection;

/**
 * Turns one page of the server's home blocks into home sections (the paged home source calls it).
 */
public interface ListLoadCallback {
    ArrayList<BaseHomeSection> buildItems(List<ContentBlock> blocks);
}
