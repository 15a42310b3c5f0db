/*
 * Builds the bindable fields for one mivelia row from a MiveLia, once, in the constructor: its
 * name, the name of its repetition, a formatted next date and the total quantity of its items.
 * Each text field starts with decoded default text that the constructor overwrites. getMivelia
 * hands the source object back so the list screen can open its details.
 */
package brarivo;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.codec.StringDecoder;
import app.model.MiveLia;
import app.model.Repetition;
import app.repository.AppPrefs;
import app.ui.selection.BaseSelectableItem;
import app.util.AppUtils;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.CartItemBase;

/**
 * Row model for one mivelia in the list, shown with the layout returned by getLayoutRes.
 */
public class MiveliaItemViewModel extends BaseSelectableItem {

    public ObservableField<String> title     	= new ObservableField<>(StringDecoder.decode(15741055139840L));
    public ObservableField<String> frequency 	= new ObservableField<>(StringDecoder.decode(15745350107136L));
    public ObservableField<String> summary   	= new ObservableField<>(StringDecoder.decode(15749645074432L));
    public ObservableInt itemCount              = new ObservableInt(0);
    public ObservableBoolean visible            = new ObservableBoolean(false);

    private MiveLia mivelia;

    public MiveliaItemViewModel(MiveLia mivelia) {
        this.mivelia = mivelia;

        title.set(mivelia.getName());
        // The row is shown only when the mivelia has a next shipment date.
        visible.set(!AppUtils.isNullOrEmptyText(mivelia.getNextDate()));

        loadFrequency(mivelia.getReptationDateId());
        summary.set(TextUtils.isEmpty(mivelia.getNextDate())
                                    ? StringDecoder.decode(15753940041728L) 	: extractDate(mivelia.getNextDate()));

        if(AppUtils.isListEmpty(mivelia.getItems()))
            return;

        // Sums quantities rather than counting cart lines, so two items with quantities 2 and 3
        // give 5. With no items, the early return above leaves itemCount at its initial 0.
        int itemCount = 0;
        for (CartItemBase cartItem : mivelia.getItems()) {
            itemCount += cartItem.getQuantity();
        }
        this.itemCount.set(itemCount);
    }

    // Keeps only the part before the separator and formats it
    private String extractDate(String dateTime) {
        // If dateTime consists only of separators, split returns an empty array and the whole
        // string is formatted instead of the first part.
        String[] split = dateTime.split(StringDecoder.decode(15762529976320L));
        return AppUtils.formatLocalizedDate(split.length > 0 ? split[0] : dateTime);
    }

    private void loadFrequency(int tariffId) {
        // An id with no matching tariff gives null here, and frequency then gets decoded fallback
        // text instead of keeping its initial value.
        Repetition tariff = AppPrefs.getInstance().findTariffById(tariffId);
        frequency.set(tariff != null
                                    ? tariff.getName()
                                    : StringDecoder.decode(15758235009024L));
    }

    @Override public int getLayoutRes() {
        return R.layout.mivelia_item_layout;
    }

    public MiveLia getMivelia() {
        return mivelia;
    }
}
