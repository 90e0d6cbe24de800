/*
 * Gives typed access to the views of the burger menu layout under a DrawerLayout root: cards, a
 * scroll view, a RecyclerView, two texts and four included sublayouts. bind resolves each child
 * through the find helper, which throws at once for a missing ID. Each include is then wrapped in
 * its own binding class. Only the three-argument inflate is defined, so callers always give a
 * parent and an attach flag.
 */
package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

public final class FragmentBurgerMenuBinding implements ViewBinding {
  /**
   * Same object that getRoot returns.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The root itself under a second name; bind passes the same cast root for both.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CardView headerCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView menuCard;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCompanyAppVersion;

  @NonNull
  public final BurgerMenuProfileBinding profileBlock;

  @NonNull
  public final BurgerMenuGuestBinding guestBlock;

  @NonNull
  public final BurgerMenuItemsBinding menuItems;

  @NonNull
  public final BurgerMenuGuestFooterBinding guestFooter;

  private FragmentBurgerMenuBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull CardView headerCard, @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView, @NonNull CardView menuCard, @NonNull TextView tvCompanyName, @NonNull TextView tvCompanyAppVersion, @NonNull BurgerMenuProfileBinding profileBlock, @NonNull BurgerMenuGuestBinding guestBlock, @NonNull BurgerMenuItemsBinding menuItems, @NonNull BurgerMenuGuestFooterBinding guestFooter) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.headerCard = headerCard;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.menuCard = menuCard;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyAppVersion = tvCompanyAppVersion;
    this.profileBlock = profileBlock;
    this.guestBlock = guestBlock;
    this.menuItems = menuItems;
    this.guestFooter = guestFooter;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBurgerMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true, parent must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_burger_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBurgerMenuBinding bind(@NonNull View rootView) {
    // Lookups run in statement order, so when several views are missing, the first one here is the
    // one reported.
    CardView headerCard = find(rootView, R.id.headerCard);
    NestedScrollView scrollView = find(rootView, R.id.scrollView);
    RecyclerView recyclerView = find(rootView, R.id.recyclerView);
    CardView menuCard = find(rootView, R.id.menuCard);
    TextView tvCompanyName = find(rootView, R.id.tvCompanyName);
    TextView tvCompanyAppVersion = find(rootView, R.id.tvCompanyAppVersion);
    // Each include root comes back from find and is handed to that sublayout's bind. Any exception
    // that bind throws for its own missing children propagates unchanged.
    BurgerMenuProfileBinding profileBlock = BurgerMenuProfileBinding.bind(find(rootView, R.id.profileBlock));
    BurgerMenuGuestBinding guestBlock = BurgerMenuGuestBinding.bind(find(rootView, R.id.guestBlock));
    BurgerMenuItemsBinding menuItems = BurgerMenuItemsBinding.bind(find(rootView, R.id.menuItems));
    BurgerMenuGuestFooterBinding guestFooter = BurgerMenuGuestFooterBinding.bind(find(rootView, R.id.guestFooter));
    // Both root arguments are the same cast; it throws ClassCastException if the layout root is
    // not a DrawerLayout.
    return new FragmentBurgerMenuBinding((DrawerLayout) rootView, (DrawerLayout) rootView, headerCard, scrollView, recyclerView, menuCard, tvCompanyName, tvCompanyAppVersion, profileBlock, guestBlock, menuItems, guestFooter);
  }

  /**
   * T is inferred from each call site, so a view of an unexpected class fails with
   * ClassCastException at the caller, not here.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Builds the message from the resource name of the missing ID, so the exception says which
      // view is absent.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
