/*
 * Binds a ProductDetailViewModel, its observable fields and its ThemeColors to a product card that
 * has price, discount, favourite, stock and basket-button views. Each observable is registered
 * under a local field id from 0 to 23. A change on one of them sets the matching bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those bits and reads only
 * the observables whose bits are set. It adds extra bits for the branch each boolean condition
 * takes, then writes the results to the views. setViewModel and invalidateAll set bits that every
 * mask in executeBindings includes, so after either one the next pass rewrites all bound views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.ui.selection.ItemAdapter;
import com.valnelio.retailakbase.app.BR;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.product.ProductBase;
import app.settings2.ThemeColors;
import app.util.ViewBindingAdapters;
import ui.product.viewmodel.ProductDetailViewModel;
import ui.product.viewmodel.ProductFeatureTagViewModel;

public class ProductBasketItemBindingImpl extends SummaryBinding2 {

	/**
	 * With no included layouts, mapBindings only has to resolve views inside this layout.
	 */
	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Gives each listed view id a fixed slot, 19 to 26, in the bindings array that the private
	 * constructor casts from; the slot numbers must stay in step with those casts.
	 */
	private static final android.util.SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new android.util.SparseIntArray();
		viewsWithIds.put(R.id.cl_product_info, 19);
		viewsWithIds.put(R.id.emptySpace, 20);
		viewsWithIds.put(R.id.cons_price, 21);
		viewsWithIds.put(R.id.cl_product_basket_container, 22);
		viewsWithIds.put(R.id.cl_decrement, 23);
		viewsWithIds.put(R.id.iv_decrement, 24);
		viewsWithIds.put(R.id.cl_increment, 25);
		viewsWithIds.put(R.id.iv_increment, 26);
	}
	/**
	 * Root of the card; bindWidthPercent sizes it from spanCount.
	 */
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
	/**
	 * Shown through showPromo and tinted with buttonTextColor, the same colour used for the basket
	 * button text.
	 */
	@NonNull
	private final android.widget.ProgressBar progressBarPrimary;
	/**
	 * Its visibility comes from the showRating observable, local field 0.
	 */
	@NonNull
	private final android.widget.ProgressBar progressBarSecondary;
	/**
	 * Shares the showShareButton flag with thirdIcon and is tinted with the theme primary colour.
	 */
	@NonNull
	private final android.widget.ProgressBar progressBarTertiary;
	/**
	 * Receives the featureTagItems adapter, which is refreshed only when the view model or the
	 * whole binding changes.
	 */
	@NonNull
	private final androidx.recyclerview.widget.RecyclerView recyclerItems;

	/**
	 * mapBindings walks the root view and fills an array of 27 slots, which the private
	 * constructor then casts into typed views.
	 */
	public ProductBasketItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includes, viewsWithIds));
	}
	/**
	 * The 24 passed up is the number of observable local fields, matching ids 0 to 23 used with
	 * updateRegistration and onFieldChange; a new registration id needs this count raised as well.
	 */
	private ProductBasketItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 24
			, (android.widget.TextView) bindings[14]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
			, (android.view.View) bindings[20]
			, (android.widget.ImageView) bindings[24]
			, (android.widget.ImageView) bindings[5]
			, (android.widget.ImageView) bindings[3]
			, (android.widget.ImageView) bindings[26]
			, (android.widget.ImageView) bindings[2]
			, (android.view.View) bindings[10]
			, (android.view.View) bindings[13]
			, (android.widget.TextView) bindings[17]
			, (android.widget.TextView) bindings[1]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[12]
			, (android.widget.TextView) bindings[9]
			, (android.widget.TextView) bindings[11]
			);
		// Clearing the tags that mapBindings used to find these views frees each view's tag for
		// other use.
		this.secondDivider.setTag(null);
		this.thirdDivider.setTag(null);
		this.firstLabel.setTag(null);
		this.secondLabel.setTag(null);
		this.thirdLabel.setTag(null);
		this.fourthLabel.setTag(null);
		this.fifthLabel.setTag(null);
		this.sixthLabel.setTag(null);
		this.seventhLabel.setTag(null);
		this.headerText.setTag(null);
		this.fifthPanel.setTag(null);
		this.secondIcon.setTag(null);
		this.thirdIcon.setTag(null);
		this.fifthIcon.setTag(null);
		this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.contentLayout.setTag(null);
		this.progressBarPrimary = (android.widget.ProgressBar) bindings[15];
		this.progressBarPrimary.setTag(null);
		this.progressBarSecondary = (android.widget.ProgressBar) bindings[18];
		this.progressBarSecondary.setTag(null);
		this.progressBarTertiary = (android.widget.ProgressBar) bindings[4];
		this.progressBarTertiary.setTag(null);
		this.recyclerItems = (androidx.recyclerview.widget.RecyclerView) bindings[7];
		this.recyclerItems.setTag(null);
		// Links the root view to this binding so the binding can be looked up from the view.
		setRootTag(root);
		// Replaces the all-ones start value of mDirtyFlags with the full-refresh bit and schedules
		// the first bind.
		invalidateAll();
	}

	/**
	 * Sets bit 0x2000000 and drops any other pending bits, which is enough because every mask
	 * tested in executeBindings includes that bit.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x2000000L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			setViewModel((ProductDetailViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Only stores the model and sets bit 0x1000000; registration of the new model's observables
	 * happens in the next executeBindings, whose updateRegistration calls attach each field.
	 */
	public void setViewModel(@Nullable ProductDetailViewModel ViewModel) {
		this.summaryModel = ViewModel;
		synchronized(this) {
				mDirtyFlags |= 0x1000000L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeLoadingVisible((androidx.databinding.ObservableBoolean) object, fieldId);
			case 1 :
				return onChangeAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
			case 2 :
				return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
			case 3 :
				return onChangeStockLevel((androidx.databinding.ObservableInt) object, fieldId);
			case 4 :
				return onChangeQuantityCount((androidx.databinding.ObservableInt) object, fieldId);
			case 5 :
				return onChangeProgressShown((androidx.databinding.ObservableBoolean) object, fieldId);
			case 6 :
				return onChangeTitle((androidx.databinding.ObservableField<String>) object, fieldId);
			case 7 :
				return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
			case 8 :
				return onChangeCartTotal((androidx.databinding.ObservableInt) object, fieldId);
			case 9 :
				return onChangeBasketEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
			case 10 :
				return onChangeDescription((androidx.databinding.ObservableField<String>) object, fieldId);
			case 11 :
				return onChangeDiscountValue((androidx.databinding.ObservableInt) object, fieldId);
			case 12 :
				return onChangeCustomizable((androidx.databinding.ObservableBoolean) object, fieldId);
			case 13 :
				return onChangeOfferText((androidx.databinding.ObservableField<String>) object, fieldId);
			case 14 :
				return onChangeSaleCount((androidx.databinding.ObservableInt) object, fieldId);
			case 15 :
				return onChangeOutOfStock((androidx.databinding.ObservableBoolean) object, fieldId);
			case 16 :
				return onChangeDeliveryText((androidx.databinding.ObservableField<String>) object, fieldId);
			case 17 :
				return onChangeFavouriteEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
			case 18 :
				return onChangePriceLabel((androidx.databinding.ObservableField<String>) object, fieldId);
			case 19 :
				return onChangeOfferVisible((androidx.databinding.ObservableBoolean) object, fieldId);
			case 20 :
				return onChangeImageUrl((androidx.databinding.ObservableField<String>) object, fieldId);
			case 21 :
				return onChangeSubtitle((androidx.databinding.ObservableField<String>) object, fieldId);
			case 22 :
				return onChangeBrandName((androidx.databinding.ObservableField<String>) object, fieldId);
			case 23 :
				return onChangeMaxQuantity((androidx.databinding.ObservableInt) object, fieldId);
		}
		return false;
	}
	/**
	 * A handler reacts only to BR._all, the id the observable wrappers use when their whole value
	 * changes; any other field id returns false and leaves the flags untouched.
	 */
	private boolean onChangeLoadingVisible(androidx.databinding.ObservableBoolean ViewModelLoadingVisible, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Bit 0x80000 belongs to hasSpecialPrice, which executeBindings reads only while showPromo is
	 * false.
	 */
	private boolean onChangeOfferVisible(androidx.databinding.ObservableBoolean ViewModelOfferVisible, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x80000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeOfferText(androidx.databinding.ObservableField<String> ViewModelOfferText, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x2000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeAvailable(androidx.databinding.ObservableBoolean ViewModelAvailable, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeFavouriteEnabled(androidx.databinding.ObservableBoolean ViewModelFavouriteEnabled, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x20000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeBasketEnabled(androidx.databinding.ObservableBoolean ViewModelBasketEnabled, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Bit 0x10 belongs to spanCount, which drives the width of contentLayout.
	 */
	private boolean onChangeQuantityCount(androidx.databinding.ObservableInt ViewModelQuantityCount, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeCartTotal(androidx.databinding.ObservableInt ViewModelCartTotal, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeProgressShown(androidx.databinding.ObservableBoolean ViewModelProgressShown, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeStockLevel(androidx.databinding.ObservableInt ViewModelStockLevel, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSubtitle(androidx.databinding.ObservableField<String> ViewModelSubtitle, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x200000L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Bit 0x800 belongs to the theme's accentColor, which colours thirdLabel's background.
	 */
	private boolean onChangeDiscountValue(androidx.databinding.ObservableInt ViewModelDiscountValue, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeBrandName(androidx.databinding.ObservableField<String> ViewModelBrandName, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x400000L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Bit 0x4000 belongs to the theme's primaryColor, which also feeds the favourite tint.
	 */
	private boolean onChangeSaleCount(androidx.databinding.ObservableInt ViewModelSaleCount, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x4000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangePriceLabel(androidx.databinding.ObservableField<String> ViewModelPriceLabel, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x40000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeTitle(androidx.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDescription(androidx.databinding.ObservableField<String> ViewModelDescription, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDeliveryText(androidx.databinding.ObservableField<String> ViewModelDeliveryText, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x10000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeImageUrl(androidx.databinding.ObservableField<String> ViewModelImageUrl, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x100000L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Bit 0x800000 belongs to inactiveButtonColor, which is read only while the product has no
	 * stock.
	 */
	private boolean onChangeMaxQuantity(androidx.databinding.ObservableInt ViewModelMaxQuantity, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x800000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSelected(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeCustomizable(androidx.databinding.ObservableBoolean ViewModelCustomizable, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeOutOfStock(androidx.databinding.ObservableBoolean ViewModelOutOfStock, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x8000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Taking and clearing the flags under the lock means a change that arrives during this
		// pass sets fresh bits and causes another pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// A null model leaves every value at its default: null, false or 0.
		ProductDetailViewModel viewModel = summaryModel;
		Drawable favouriteDrawable;
		String imageUrlValue;
		String primaryFont;
		boolean showRatingValue;
		String priceTextValue;
		String discountLabelValue;
		boolean hasDiscountValue;
		boolean hasStock;
		String productName;
		String secondaryFont;
		Drawable primaryBackground;
		String discountValueText;
		boolean outOfStockValue;
		boolean hasDiscountLabel;
		boolean discountValueEmpty;
		boolean noStockValue;
		int buttonTextColorValue;
		String brandName;
		ItemAdapter<ProductFeatureTagViewModel> featureTagItems;
		int accentColorValue;
		int spanCountValue;
		boolean showPromoValue;
		String countdownLabel;
		boolean isFavouriteValue;
		String quantityTextValue;
		ObservableBoolean showWishlist;
		boolean inStockValue;
		ThemeColors themeColors;
		ObservableInt primaryColorField;
		ObservableField<String> secondaryTextColorField;
		ObservableField<String> headerTextColorField;
		String headerTextColorValue;
		ObservableBoolean noStockField;
		int primaryColorValue;
		boolean showShareButtonValue;
		boolean noDiscount;
		String secondaryTextColorValue;
		boolean hasDiscountValueText;

		// 0x3ffffff covers all 26 input bits; if none is set, the else branch below resets every
		// local value.
		if ((dirtyFlags & 0x3ffffffL) != 0) {
			// Each mask here is the observable's own bit plus 0x3000000; for example, 0x3000001 is
			// hit by a showRating change, a new view model or invalidateAll.
			if ((dirtyFlags & 0x3000001L) != 0) {
				ObservableBoolean showRating = (viewModel != null) ? viewModel.showRating : null;
				updateRegistration(0, showRating);
				// A null observable reads as false; ObservableBoolean.get is reached only for a
				// non-null field.
				showRatingValue = (showRating != null) ? showRating.get() : false;
			} else {
				showRatingValue = false;
			}
			if ((dirtyFlags & 0x3000002L) != 0) {
				ObservableBoolean hasDiscount = (viewModel != null) ? viewModel.hasDiscount : null;
				updateRegistration(1, hasDiscount);
				hasDiscountValue = (hasDiscount != null) ? hasDiscount.get() : false;
				noDiscount = !hasDiscountValue;
			} else {
				hasDiscountValue = false;
				noDiscount = false;
			}
			// The mask also holds the active and inactive button colour bits, 0x100 and 0x800000,
			// because basketButtonColor depends on them and on the stock state.
			if ((dirtyFlags & 0x3800104L) != 0) {
				noStockField = (viewModel != null) ? viewModel.noStock : null;
				updateRegistration(2, noStockField);
				noStockValue = (noStockField != null) ? noStockField.get() : false;
				if ((dirtyFlags & 0x1000000000L) != 0) {
					dirtyFlags |= noStockValue ? 0x8000000000L : 0x4000000000L;
				}
				// The branch bit picks which button colour the second stage reads. For example,
				// noStock false makes hasStock true and sets 0x80000000, so only activeButtonColor
				// is read.
				hasStock = !noStockValue;
				if ((dirtyFlags & 0x3800104L) != 0) {
					if (hasStock) {
						dirtyFlags |= 0x80000000L;
					} else {
						dirtyFlags |= 0x40000000L;
					}
				}
			} else {
				noStockField = null;
				noStockValue = false;
				hasStock = false;
			}
			if ((dirtyFlags & 0x3000008L) != 0) {
				ObservableInt buttonTextColor = (viewModel != null) ? viewModel.buttonTextColor : null;
				updateRegistration(3, buttonTextColor);
				buttonTextColorValue = (buttonTextColor != null) ? buttonTextColor.get() : 0;
			} else {
				buttonTextColorValue = 0;
			}
			if ((dirtyFlags & 0x3000010L) != 0) {
				ObservableInt spanCount = (viewModel != null) ? viewModel.spanCount : null;
				updateRegistration(4, spanCount);
				spanCountValue = (spanCount != null) ? spanCount.get() : 0;
			} else {
				spanCountValue = 0;
			}
			if ((dirtyFlags & 0x3000020L) != 0) {
				showWishlist = (viewModel != null) ? viewModel.showWishlist : null;
				updateRegistration(5, showWishlist);
				// The value read here is discarded; bindAnimateView is given the ObservableBoolean
				// itself.
				if (showWishlist != null) {
					showWishlist.get();
				}
			} else {
				showWishlist = null;
			}
			if ((dirtyFlags & 0x3000040L) != 0) {
				ObservableField<String> countdownText = (viewModel != null) ? viewModel.countdownText : null;
				updateRegistration(6, countdownText);
				String countdownValue = (countdownText != null) ? countdownText.get() : null;
				// Java string concatenation turns a null countdown value into the text null after
				// the offer-ends prefix.
				countdownLabel = secondLabel.getResources().getString(R.string.str_offer_will_end) + " " + countdownValue;
			} else {
				countdownLabel = null;
			}
			// Fonts, product, tag adapter and background are plain fields, not observables, so
			// they are refreshed only by setViewModel or invalidateAll.
			if ((dirtyFlags & 0x3000000L) != 0) {
				ProductBase product;
				if (viewModel != null) {
					secondaryFont = viewModel.mediumFont;
					product = viewModel.getProduct();
					featureTagItems = viewModel.featureTagItems;
					primaryFont = viewModel.boldFont;
					primaryBackground = viewModel.primaryBackground;
				} else {
					primaryFont = null;
					primaryBackground = null;
					secondaryFont = null;
					product = null;
					featureTagItems = null;
				}
				if (product != null) {
					productName = product.getName();
					brandName = product.getBrandName();
				} else {
					brandName = null;
					productName = null;
				}
			} else {
				primaryFont = null;
				primaryBackground = null;
				secondaryFont = null;
				brandName = null;
				featureTagItems = null;
				productName = null;
			}
			// The primaryColor bit is in this mask because the favourite tint uses it. A favourite
			// item sets 0x200000000, which makes the second stage read primaryColor.
			long favouriteFlags = dirtyFlags & 0x3004080L;
			if (favouriteFlags != 0) {
				ObservableBoolean isFavourite = (viewModel != null) ? viewModel.isFavourite : null;
				updateRegistration(7, isFavourite);
				isFavouriteValue = (isFavourite != null) ? isFavourite.get() : false;
				if (favouriteFlags != 0) {
					if (isFavouriteValue) {
						dirtyFlags |= 0x200000000L;
					} else {
						dirtyFlags |= 0x100000000L;
					}
				}
				if ((dirtyFlags & 0x3000080L) != 0) {
					dirtyFlags |= isFavouriteValue ? 0x800000000L : 0x400000000L;
				}
				if ((dirtyFlags & 0x3000080L) != 0) {
					// The drawable is resolved through AppCompatResources with thirdIcon's
					// context, so it follows that view's theme.
					favouriteDrawable = isFavouriteValue
						? AppCompatResources.getDrawable(thirdIcon.getContext(), R.drawable.ic_favourite_on)
						: AppCompatResources.getDrawable(thirdIcon.getContext(), R.drawable.ic_favourite_off);
				} else {
					favouriteDrawable = null;
				}
			} else {
				favouriteDrawable = null;
				isFavouriteValue = false;
			}
			if ((dirtyFlags & 0x3000200L) != 0) {
				ObservableBoolean inStock = (viewModel != null) ? viewModel.inStock : null;
				updateRegistration(9, inStock);
				inStockValue = (inStock != null) ? inStock.get() : false;
			} else {
				inStockValue = false;
			}
			// The mask also holds both text colour bits because the price colour depends on them.
			// An empty discount text sets 0x8000000, which makes the second stage read
			// secondaryTextColor; any other text sets 0x4000000, which makes it read
			// headerTextColor.
			long discountFlags = dirtyFlags & 0x3440400L;
			if (discountFlags != 0) {
				ObservableField<String> discountValue = (viewModel != null) ? viewModel.discountValue : null;
				updateRegistration(10, discountValue);
				discountValueText = (discountValue != null) ? discountValue.get() : null;
				// A null discount text counts as not empty. fifthLabel then stays visible,
				// seventhLabel is struck through and the price takes the header colour.
				discountValueEmpty = (discountValueText != null) ? discountValueText.isEmpty() : false;
				if (discountFlags != 0) {
					if (discountValueEmpty) {
						dirtyFlags |= 0x8000000L;
					} else {
						dirtyFlags |= 0x4000000L;
					}
				}
				if ((dirtyFlags & 0x3000400L) != 0) {
					// Example: "20%" makes this true, so fifthLabel shows the text and
					// seventhLabel is struck through. "" makes it false, and the price takes
					// secondaryTextColor.
					hasDiscountValueText = !discountValueEmpty;
				} else {
					hasDiscountValueText = false;
				}
			} else {
				discountValueText = null;
				hasDiscountValueText = false;
				discountValueEmpty = false;
			}
			if ((dirtyFlags & 0x3001000L) != 0) {
				ObservableBoolean showShareButton = (viewModel != null) ? viewModel.showShareButton : null;
				updateRegistration(12, showShareButton);
				showShareButtonValue = (showShareButton != null) ? showShareButton.get() : false;
			} else {
				showShareButtonValue = false;
			}
			if ((dirtyFlags & 0x3002000L) != 0) {
				ObservableField<String> priceText = (viewModel != null) ? viewModel.priceText : null;
				updateRegistration(13, priceText);
				priceTextValue = (priceText != null) ? priceText.get() : null;
			} else {
				priceTextValue = null;
			}
			// hasSpecialPrice and noStock bits are in this mask because the basket label computed
			// below depends on them as well as on showPromo.
			long promoFlags = dirtyFlags & 0x3088004L;
			if (promoFlags != 0) {
				ObservableBoolean showPromo = (viewModel != null) ? viewModel.showPromo : null;
				updateRegistration(15, showPromo);
				showPromoValue = (showPromo != null) ? showPromo.get() : false;
				if (promoFlags != 0) {
					// 0x10000000, promo off, is the only path to reading hasSpecialPrice in the
					// second stage.
					if (showPromoValue) {
						dirtyFlags |= 0x20000000L;
					} else {
						dirtyFlags |= 0x10000000L;
					}
				}
			} else {
				showPromoValue = false;
			}
			if ((dirtyFlags & 0x3010000L) != 0) {
				ObservableField<String> discountLabel = (viewModel != null) ? viewModel.discountLabel : null;
				updateRegistration(16, discountLabel);
				discountLabelValue = (discountLabel != null) ? discountLabel.get() : null;
				// A null label likewise counts as not empty, so thirdLabel is shown with no
				// text.
				hasDiscountLabel = !((discountLabelValue != null) ? discountLabelValue.isEmpty() : false);
			} else {
				discountLabelValue = null;
				hasDiscountLabel = false;
			}
			if ((dirtyFlags & 0x3020000L) != 0) {
				ObservableBoolean outOfStock = (viewModel != null) ? viewModel.outOfStock : null;
				updateRegistration(17, outOfStock);
				outOfStockValue = (outOfStock != null) ? outOfStock.get() : false;
			} else {
				outOfStockValue = false;
			}
			if ((dirtyFlags & 0x3100000L) != 0) {
				ObservableField<String> imageUrlField = (viewModel != null) ? viewModel.imageUrl : null;
				updateRegistration(20, imageUrlField);
				imageUrlValue = (imageUrlField != null) ? imageUrlField.get() : null;
			} else {
				imageUrlValue = null;
			}
			if ((dirtyFlags & 0x3200000L) != 0) {
				ObservableField<String> quantityText = (viewModel != null) ? viewModel.quantityText : null;
				updateRegistration(21, quantityText);
				quantityTextValue = (quantityText != null) ? quantityText.get() : null;
			} else {
				quantityTextValue = null;
			}
			// The theme's colours are observables of their own, registered as 11, 14, 18 and 22,
			// so a colour change in ThemeColors rebinds without a new view model.
			if ((dirtyFlags & 0x3444800L) != 0) {
				themeColors = (viewModel != null) ? viewModel.theme : null;
				if ((dirtyFlags & 0x3000800L) != 0) {
					ObservableInt accentColor = (themeColors != null) ? themeColors.accentColor : null;
					updateRegistration(11, accentColor);
					accentColorValue = (accentColor != null) ? accentColor.get() : 0;
				} else {
					accentColorValue = 0;
				}
				if ((dirtyFlags & 0x3004000L) != 0) {
					primaryColorField = (themeColors != null) ? themeColors.primaryColor : null;
					updateRegistration(14, primaryColorField);
					primaryColorValue = (primaryColorField != null) ? primaryColorField.get() : 0;
				} else {
					primaryColorValue = 0;
					primaryColorField = null;
				}
				if ((dirtyFlags & 0x3040000L) != 0) {
					secondaryTextColorField = (themeColors != null) ? themeColors.secondaryTextColor : null;
					updateRegistration(18, secondaryTextColorField);
					secondaryTextColorValue = (secondaryTextColorField != null) ? secondaryTextColorField.get() : null;
				} else {
					secondaryTextColorField = null;
					secondaryTextColorValue = null;
				}
				if ((dirtyFlags & 0x3400000L) != 0) {
					headerTextColorField = (themeColors != null) ? themeColors.headerTextColor : null;
					updateRegistration(22, headerTextColorField);
					headerTextColorValue = (headerTextColorField != null) ? headerTextColorField.get() : null;
				} else {
					headerTextColorField = null;
					headerTextColorValue = null;
				}
			} else {
				secondaryTextColorValue = null;
				primaryColorValue = 0;
				primaryColorField = null;
				headerTextColorField = null;
				accentColorValue = 0;
				headerTextColorValue = null;
				secondaryTextColorField = null;
				themeColors = null;
			}
		} else {
			primaryBackground = null;
			secondaryFont = null;
			buttonTextColorValue = 0;
			showPromoValue = false;
			primaryFont = null;
			productName = null;
			showShareButtonValue = false;
			showWishlist = null;
			featureTagItems = null;
			inStockValue = false;
			brandName = null;
			outOfStockValue = false;
			headerTextColorField = null;
			headerTextColorValue = null;
			secondaryTextColorField = null;
			secondaryTextColorValue = null;
			themeColors = null;
			priceTextValue = null;
			discountValueText = null;
			noStockField = null;
			hasDiscountValueText = false;
			accentColorValue = 0;
			discountLabelValue = null;
			hasDiscountLabel = false;
			countdownLabel = null;
			quantityTextValue = null;
			hasDiscountValue = false;
			noStockValue = false;
			hasStock = false;
			noDiscount = false;
			showRatingValue = false;
			isFavouriteValue = false;
			discountValueEmpty = false;
			spanCountValue = 0;
			primaryColorValue = 0;
			primaryColorField = null;
			imageUrlValue = null;
			favouriteDrawable = null;
		}
		int activeButtonColorValue;
		boolean hasSpecialPriceValue;
		int inactiveButtonColorValue;
		// 0x2dc000000 is the set of branch bits that need a further read: in stock, out of stock,
		// promo off, favourite, and empty or non-empty discount text.
		if ((dirtyFlags & 0x2dc000000L) != 0) {
			if ((dirtyFlags & 0x80000000L) != 0) {
				// activeButtonColor is read only when the in-stock branch bit is set, and
				// inactiveButtonColor only when the out-of-stock bit is set.
				ObservableInt activeButtonColor = (viewModel != null) ? viewModel.activeButtonColor : null;
				updateRegistration(8, activeButtonColor);
				activeButtonColorValue = (activeButtonColor != null) ? activeButtonColor.get() : 0;
			} else {
				activeButtonColorValue = 0;
			}
			// Sets 0x2000000000 when a special price exists, which leads to the customize label,
			// or 0x1000000000, which leads to the stock-based label below.
			long specialPriceFlags = dirtyFlags & 0x10000000L;
			if (specialPriceFlags != 0) {
				ObservableBoolean hasSpecialPrice = (viewModel != null) ? viewModel.hasSpecialPrice : null;
				updateRegistration(19, hasSpecialPrice);
				hasSpecialPriceValue = (hasSpecialPrice != null) ? hasSpecialPrice.get() : false;
				if (specialPriceFlags != 0) {
					if (hasSpecialPriceValue) {
						dirtyFlags |= 0x2000000000L;
					} else {
						dirtyFlags |= 0x1000000000L;
					}
				}
			} else {
				hasSpecialPriceValue = false;
			}
			if ((dirtyFlags & 0x40000000L) != 0) {
				ObservableInt inactiveButtonColor = (viewModel != null) ? viewModel.inactiveButtonColor : null;
				updateRegistration(23, inactiveButtonColor);
				inactiveButtonColorValue = (inactiveButtonColor != null) ? inactiveButtonColor.get() : 0;
			} else {
				inactiveButtonColorValue = 0;
			}
			// Re-reads theme fields the first stage may have skipped. Example: if only isFavourite
			// changed, bit 0x80 is not in the theme mask 0x3444800, so primaryColorValue is still
			// 0; a favourite item sets 0x200000000 and primaryColor is read here.
			if ((dirtyFlags & 0x20c000000L) != 0) {
				if (viewModel != null) {
					themeColors = viewModel.theme;
				}
				if ((dirtyFlags & 0x200000000L) != 0) {
					if (themeColors != null) {
						primaryColorField = themeColors.primaryColor;
					}
					updateRegistration(14, primaryColorField);
					if (primaryColorField != null) {
						primaryColorValue = primaryColorField.get();
					}
				}
				if ((dirtyFlags & 0x8000000L) != 0) {
					if (themeColors != null) {
						secondaryTextColorField = themeColors.secondaryTextColor;
					}
					updateRegistration(18, secondaryTextColorField);
					if (secondaryTextColorField != null) {
						secondaryTextColorValue = secondaryTextColorField.get();
					}
				}
				if ((dirtyFlags & 0x4000000L) != 0) {
					if (themeColors != null) {
						headerTextColorField = themeColors.headerTextColor;
					}
					updateRegistration(22, headerTextColorField);
					if (headerTextColorField != null) {
						headerTextColorValue = headerTextColorField.get();
					}
				}
			}
		} else {
			hasSpecialPriceValue = false;
			inactiveButtonColorValue = 0;
			activeButtonColorValue = 0;
		}
		// Example: discount text "" gives secondaryTextColorValue; "20%" or null gives
		// headerTextColorValue.
		String priceTextColor = ((dirtyFlags & 0x3440400L) != 0)
			? (discountValueEmpty ? secondaryTextColorValue : headerTextColorValue)
			: null;
		int basketButtonColor;
		if ((dirtyFlags & 0x3800104L) != 0) {
			// Example: in stock with activeButtonColor 5 gives 5; out of stock gives
			// inactiveButtonColor, and the other colour stays 0 because it was not read.
			basketButtonColor = !hasStock ? inactiveButtonColorValue : activeButtonColorValue;
		} else {
			basketButtonColor = 0;
		}
		int favouriteTint;
		if ((dirtyFlags & 0x3004080L) != 0) {
			// A non-favourite item takes the colour resource from thirdIcon and does not depend on
			// the theme.
			favouriteTint = isFavouriteValue
				? primaryColorValue
				: ViewDataBinding.getColorFromResource(thirdIcon, R.color.colorFavOff);
		} else {
			favouriteTint = 0;
		}
		// Basket label: empty while a promo shows, else customize, out of stock or add to basket
		String basketButtonText;
		// noStock is read again because the first stage may have skipped it. For example, when
		// only hasSpecialPrice changed, bit 0x80000 is not in the stock mask 0x3800104.
		long noSpecialPriceFlags = dirtyFlags & 0x1000000000L;
		if (noSpecialPriceFlags != 0) {
			if (viewModel != null) {
				noStockField = viewModel.noStock;
			}
			updateRegistration(2, noStockField);
			if (noStockField != null) {
				noStockValue = noStockField.get();
			}
			if (noSpecialPriceFlags != 0) {
				dirtyFlags |= noStockValue ? 0x8000000000L : 0x4000000000L;
			}
			// Resolves the text through headerText's resources; out_of_stock when noStock is true,
			// otherwise add_to_basket.
			basketButtonText = headerText.getResources().getString(noStockValue ? R.string.out_of_stock : R.string.add_to_basket);
		} else {
			basketButtonText = null;
		}
		// When the promo-off bit is clear, the promo was on or untouched, so any stock text is
		// dropped and the next block decides.
		if ((dirtyFlags & 0x10000000L) != 0) {
			if (hasSpecialPriceValue) {
				basketButtonText = headerText.getResources().getString(R.string.product_customize);
			}
		} else {
			basketButtonText = null;
		}
		long showPromoFlags = dirtyFlags & 0x3088004L;
		// This is checked last, so a showing promo wins over every other label. If none of
		// showPromo, hasSpecialPrice or noStock changed, the text stays null and headerText
		// text is not updated below.
		if (showPromoFlags != 0) {
			if (showPromoValue) {
				basketButtonText = "";
			}
		} else {
			basketButtonText = null;
		}

		// View writes follow; each block runs only when one of the inputs it uses is marked dirty,
		// so untouched views keep their current state.
		if ((dirtyFlags & 0x3800104L) != 0) {
			ViewBindingAdapters.bindBackgroundTint(this.headerText, basketButtonColor);
		}
		if ((dirtyFlags & 0x3000008L) != 0) {
			ViewBindingAdapters.bindTextColor(this.headerText, buttonTextColorValue);
			ViewBindingAdapters.bindProgressBarTint(this.progressBarPrimary, buttonTextColorValue);
		}
		if ((dirtyFlags & 0x3020000L) != 0) {
			// headerText's visibility comes from outOfStock, separately from its text and tint,
			// which come from noStock.
			ViewBindingAdapters.bindVisibleIf(this.headerText, outOfStockValue);
		}
		if ((dirtyFlags & 0x3000000L) != 0) {
			ViewBindingAdapter.setBackground(this.headerText, primaryBackground);
			// The adapter is bound with a null second argument and 0 as the last one.
			ViewBindingAdapters.bindAdapterOrientation(this.recyclerItems, featureTagItems, null, 0);
			ViewBindingAdapters.bindFont(this.firstLabel, primaryFont);
			ViewBindingAdapters.bindFont(this.secondLabel, secondaryFont);
			TextViewBindingAdapter.setText(this.fourthLabel, brandName);
			TextViewBindingAdapter.setText(this.sixthLabel, productName);
		}
		// Whenever this mask is set the text is not null: promo on gives "", a special price gives
		// customize, and otherwise the stock label applies.
		if (showPromoFlags != 0) {
			TextViewBindingAdapter.setText(this.headerText, basketButtonText);
		}
		if ((dirtyFlags & 0x3000200L) != 0) {
			ViewBindingAdapters.bindVisibleIf(this.fifthPanel, inStockValue);
		}
		if ((dirtyFlags & 0x3000020L) != 0) {
			// Receives the ObservableBoolean rather than its value, and is called again when the
			// field or the view model changes.
			ViewBindingAdapters.bindAnimateView(this.secondIcon, showWishlist);
		}
		if ((dirtyFlags & 0x3004000L) != 0) {
			ViewBindingAdapters.bindImageTintColor(this.secondIcon, primaryColorValue);
			ViewBindingAdapters.bindProgressBarTint(this.progressBarTertiary, primaryColorValue);
			// The same primary colour tints secondIcon and progressBarTertiary and fills
			// secondLabel's background.
			ViewBindingAdapters.bindBackground(this.secondLabel, primaryColorValue, 0);
		}
		if ((dirtyFlags & 0x3001000L) != 0) {
			// One flag shows thirdIcon and the tertiary progress bar together.
			ViewBindingAdapters.bindInvisibleIf(this.thirdIcon, showShareButtonValue);
			ViewBindingAdapters.bindVisibleIf(this.progressBarTertiary, showShareButtonValue);
		}
		if ((dirtyFlags & 0x3004080L) != 0) {
			ViewBindingAdapters.bindImageTintColor(this.thirdIcon, favouriteTint);
		}
		if ((dirtyFlags & 0x3000080L) != 0) {
			// Drawable choice follows isFavourite only, while the tint above also follows the
			// theme primary colour.
			this.thirdIcon.setImageDrawable(favouriteDrawable);
		}
		if ((dirtyFlags & 0x3100000L) != 0) {
			ViewBindingAdapters.bindImageUrl(this.fifthIcon, imageUrlValue, 0);
		}
		if ((dirtyFlags & 0x3000010L) != 0) {
			// With no view model the span count passed is 0.
			ViewBindingAdapters.bindWidthPercent(this.contentLayout, spanCountValue);
		}
		if ((dirtyFlags & 0x3008000L) != 0) {
			ViewBindingAdapters.bindVisibleIf(this.progressBarPrimary, showPromoValue);
		}
		if ((dirtyFlags & 0x3000001L) != 0) {
			ViewBindingAdapters.bindVisibleIf(this.progressBarSecondary, showRatingValue);
		}
		if ((dirtyFlags & 0x3000002L) != 0) {
			// The dividers get noDiscount and secondLabel gets hasDiscount, so exactly one of the
			// two states is passed as true after any read.
			ViewBindingAdapters.bindVisibleIf(this.secondDivider, noDiscount);
			ViewBindingAdapters.bindVisibleIf(this.thirdDivider, noDiscount);
			ViewBindingAdapters.bindVisibleIf(this.secondLabel, hasDiscountValue);
		}
		if ((dirtyFlags & 0x3200000L) != 0) {
			TextViewBindingAdapter.setText(this.firstLabel, quantityTextValue);
		}
		if ((dirtyFlags & 0x3000040L) != 0) {
			// secondLabel takes the countdown text, the secondary font and the primary colour
			// background from three separate masks.
			TextViewBindingAdapter.setText(this.secondLabel, countdownLabel);
		}
		if ((dirtyFlags & 0x3010000L) != 0) {
			// A null label passes true here, as explained above, and setText receives null.
			ViewBindingAdapters.bindVisibleIf(this.thirdLabel, hasDiscountLabel);
			TextViewBindingAdapter.setText(this.thirdLabel, discountLabelValue);
		}
		if ((dirtyFlags & 0x3000800L) != 0) {
			ViewBindingAdapters.bindBackground(this.thirdLabel, accentColorValue, 0);
		}
		if ((dirtyFlags & 0x3040000L) != 0) {
			// fourthLabel, the brand name, and fifthLabel, the discount text, both use the theme's
			// secondary text colour string.
			ViewBindingAdapters.bindTextColorString(this.fourthLabel, secondaryTextColorValue);
			ViewBindingAdapters.bindTextColorString(this.fifthLabel, secondaryTextColorValue);
		}
		if ((dirtyFlags & 0x3000400L) != 0) {
			ViewBindingAdapters.bindVisibleIf(this.fifthLabel, hasDiscountValueText);
			TextViewBindingAdapter.setText(this.fifthLabel, discountValueText);
			// seventhLabel holds the price; it is struck through when a discount text is present.
			ViewBindingAdapters.bindStrikeThrough(this.seventhLabel, hasDiscountValueText);
		}
		if ((dirtyFlags & 0x3400000L) != 0) {
			ViewBindingAdapters.bindTextColorString(this.sixthLabel, headerTextColorValue);
		}
		if ((dirtyFlags & 0x3440400L) != 0) {
			// Written whenever the discount text or either theme text colour changes, because any
			// of them can change the chosen colour.
			ViewBindingAdapters.bindTextColorString(this.seventhLabel, priceTextColor);
		}
		if ((dirtyFlags & 0x3002000L) != 0) {
			// The price text is set separately from its colour and strike-through, under the
			// priceText bit alone.
			TextViewBindingAdapter.setText(this.seventhLabel, priceTextValue);
		}
	}
	/**
	 * Bits 0 to 23 belong to the registered observables, bit 24 to the view model and bit 25 to a
	 * full refresh. Higher bits exist only inside executeBindings as branch markers. The all-ones
	 * start value marks everything dirty until the constructor's invalidateAll replaces it.
	 */
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
