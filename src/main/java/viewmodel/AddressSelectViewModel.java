/*
 * Drives an auto-ship form. getBackgroundRes fills the repetition options and loads addresses,
 * onResult takes an address picked in AddressListActivity, and submit validates the form and
 * creates the schedule. repetitionOptions keeps a placeholder at index 0, so option p maps to
 * repetitions.get(p - 1) and option 0 means nothing is chosen. selectedPosition changes only
 * through onSelectListener, while selectedIndex is the position the form displays. A successful
 * create closes the screen with the new MiveLia.
 */
package viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.callbacks.IntCallback;
import app.callbacks.ResultCallback;
import app.codec.StringDecoder;
import app.model.MiveLia;
import app.model.Repetition;
import app.model.ShipmentSchedule;
import app.util.AppUtils;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.ui.base.BaseViewModel;
import com.valnelio.retailakbase.ui.view.mivelia.mivelia_address.AddressListActivity;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiError;

/**
 * Form for creating an auto-ship from a label, a repetition and an address; it is prefilled when
 * an existing MiveLia is passed in.
 */
public class AddressSelectViewModel extends BaseViewModel<Object> {
   public boolean editMode;
   public ObservableField<String> label;
   public ObservableBoolean enabled;
   public ObservableField<String> errorMessage;
   public ObservableBoolean hasAddress;
   public ObservableField<String> addressText;
   public ObservableArrayList<String> repetitionOptions;
   /**
    * Receives the spinner position and stores it as selectedPosition, which submit reads.
    */
   public IntCallback onSelectListener;
   /**
    * Displayed spinner position, counted in option indices. In edit mode it becomes the saved
    * repetition's index plus one; otherwise it stays 0.
    */
   public ObservableInt selectedIndex;
   protected List<Repetition> repetitions;
   /**
    * Last option index reported by onSelectListener. A value of 0 is the placeholder, which submit
    * rejects.
    */
   protected int selectedPosition;
   /**
    * The MiveLia passed in the arguments, or null when creating a new one. The address callback
    * reads it again to preselect the saved address.
    */
   private MiveLia savedSelection;
   /**
    * Address to submit. It stays null until addresses load or the user picks one, and remains null
    * when the address list comes back empty.
    */
   private Address selectedAddress;

   private void setSelectedPosition(int position) {
      this.selectedPosition = position;
   }

   /**
    * Packs the created MiveLia into a bundle for navigateAuto with result code -1.
    */
   private void deliverResult(MiveLia miveLia) {
      Bundle bundle = new Bundle();
      bundle.putSerializable(StringDecoder.decode(15221364097024L), miveLia);
      this.navigateAuto(-1, bundle);
   }

   /**
    * Fills the repetition options synchronously, then starts an asynchronous address load. If
    * submit runs before that callback arrives, it finds selectedAddress null and asks the user to
    * pick an address.
    */
   @Override
   public void getBackgroundRes() {
      super.getBackgroundRes();
      this.savedSelection = (MiveLia)this.getArguments2().getSerializable(StringDecoder.decode(15178414424064L));

      // An MiveLia in the arguments switches the form to edit mode and prefills the label and
      // repetition.
      this.editMode = this.savedSelection != null;

      if (this.savedSelection != null) {
         this.label.set(this.savedSelection.getName());
      }

      this.repetitions = this.getRepository().getRepetitions();
      this.repetitionOptions.add(0, this.getString2(R.string.select_repetition));

      if (!AppUtils.isListEmpty(this.repetitions)) {
         int selected = -1;

         // If several repetitions match the saved id, the last one wins. With no match, selected
         // stays -1 and selectedIndex keeps 0. For example, a match at repetitions.get(2) sets
         // selectedIndex to 3.
         for(int i = 0; i < this.repetitions.size(); ++i) {
            this.repetitionOptions.add(this.repetitions.get(i).getName());
            MiveLia saved = this.savedSelection;
            if (saved != null && saved.getReptationDateId() == this.repetitions.get(i).getId()) {
               selected = i;
            }
         }

         // index 0 of the options is the "select repetition" placeholder
         if (selected != -1) {
            this.selectedIndex.set(selected + 1);
         }
      }

      this.getRepository().loadAddresses(this.getLifecycleOwner(), new ResultCallback<List<Address>>() {
         @Override
         public void onError(ApiError error) {
            AddressSelectViewModel.this.showToast(error.getMessage());
         }

         @Override
         public void onSuccess(List<Address> addresses) {
            // An empty list leaves hasAddress false and selectedAddress null.
            if (!AppUtils.isListEmpty(addresses)) {
               AddressSelectViewModel.this.hasAddress.set(true);
               // Defaults to the first address. In edit mode it searches for the saved address's
               // id, and if that id is not in the list the first address is used.
               int index = 0;
               if (AddressSelectViewModel.this.savedSelection != null) {
                  for (int i = 0; i < addresses.size(); ++i) {
                     if (AddressSelectViewModel.this.savedSelection.getAddress().getId().equals(addresses.get(i).getId())) {
                        index = i;
                        break;
                     }
                  }
               }

               AddressSelectViewModel.this.selectedAddress = addresses.get(index);
               // Shows the title when it is not empty, and otherwise the full address; onResult
               // uses the same rule.
               AddressSelectViewModel.this.addressText.set(!AppUtils.isNullOrEmptyText(addresses.get(index).getTitle()) ? addresses.get(index).getTitle() : addresses.get(index).getFullAddress());
            }

         }
      });
   }

   /**
    * Handles only request 101, the code used by openAddressList; any other request goes to the
    * base class. An address is taken only when resultCode is -1 (Activity.RESULT_OK) and the
    * bundle holds the address key, so a cancelled pick keeps the current address.
    */
   @Override
   public void onResult(int requestCode, int resultCode, Bundle intent) {
      if (requestCode == 101) {
         if (resultCode == -1 && intent != null && intent.containsKey(StringDecoder.decode(15487652069376L))) {
            Address address = (Address)intent.getSerializable(StringDecoder.decode(15487652069376L));
            if (address != null) {
               this.hasAddress.set(true);
               this.selectedAddress = address;
               this.addressText.set(!AppUtils.isNullOrEmptyText(address.getTitle()) ? address.getTitle() : address.getFullAddress());
            }
         }
      } else {
         super.onResult(requestCode, resultCode, intent);
      }

   }

   /**
    * Resets errorMessage, then checks the label, the address and the repetition, in that order,
    * stopping at the first failure. Only a missing label sets errorMessage; the other two failures
    * show a toast instead.
    */
   public void submit() {
      this.errorMessage.set(StringDecoder.decode(15217069129728L));
      if (TextUtils.isEmpty(this.label.get())) {
         this.errorMessage.set(this.getString2(R.string.value_required));
      } else if (this.selectedAddress == null) {
         this.showShortToast(this.getString2(R.string.select_address_first));
      } else if (this.selectedPosition == 0) {
         this.showShortToast(this.getString2(R.string.please_select_repetition));
      } else {
         // Loading is turned on before the request and stopped in both callbacks, so neither
         // outcome leaves the form in a loading state.
         this.setLoading(true);
         // Subtracting 1 turns the option index back into a repetitions index. For example, option
         // 2 sends the id of repetitions.get(1).
         this.getRepository().createMiveLia(new ShipmentSchedule(this.label.get(), this.repetitions.get(this.selectedPosition - 1).getId(), this.selectedAddress.getId()), this.getLifecycleOwner(), new ResultCallback<MiveLia>() {
            @Override
            public void onError(ApiError error) {
               AddressSelectViewModel.this.stopLoading();
               AddressSelectViewModel.this.showToast(error.getMessage());
            }

            @Override
            public void onSuccess(MiveLia result) {
               AddressSelectViewModel.this.stopLoading();
               AddressSelectViewModel.this.deliverResult(result);
            }
         });
      }

   }

   /**
    * Creates every observable before getBackgroundRes or the form uses it. selectedPosition and
    * selectedIndex both start at 0, the placeholder.
    */
   public AddressSelectViewModel(Class clazz) {
      super(clazz);
      this.label = new ObservableField(StringDecoder.decode(15165529522176L));
      this.enabled = new ObservableBoolean(false);
      this.errorMessage = new ObservableField(StringDecoder.decode(15169824489472L));
      this.hasAddress = new ObservableBoolean(false);
      this.selectedAddress = null;
      this.addressText = new ObservableField(StringDecoder.decode(15174119456768L));
      this.repetitionOptions = new ObservableArrayList();
      this.repetitions = new ArrayList();
      this.selectedIndex = new ObservableInt(0);
      this.onSelectListener = position -> this.setSelectedPosition(position);
      this.selectedPosition = 0;
      this.editMode = false;
   }

   /**
    * Opens AddressListActivity with request code 101, which onResult matches. It always sets a
    * boolean flag, and adds the current address id only when an address is already selected.
    */
   public void openAddressList() {
      Bundle bundle = new Bundle();
      bundle.putBoolean(StringDecoder.decode(15260018802688L), true);
      if (this.selectedAddress != null) {
         bundle.putInt(StringDecoder.decode(15440407429120L), this.selectedAddress.getId());
      }

      this.navigateForResult(AddressListActivity.class, 101, bundle);
   }
}
