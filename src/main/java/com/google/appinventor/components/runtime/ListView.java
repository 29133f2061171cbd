package com.google.appinventor.components.runtime;

import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.appinventor.components.runtime.util.YailList;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list of texts under an optional filter bar; picking an item raises AfterPicking.
 */
public class ListView extends AndroidViewComponent {
  private final LinearLayout layout;
  private final EditText filterBar;
  private final android.widget.ListView list;
  private ArrayAdapter<String> adapter;
  private YailList elements = new YailList();
  private int selectionIndex;
  private int textColor = 0xFFFFFFFF;
  private int textSize = 22;

  public ListView(ComponentContainer container) {
    super(container);
    layout = new LinearLayout(container.$context());
    layout.setOrientation(LinearLayout.VERTICAL);
    filterBar = new EditText(container.$context());
    filterBar.setSingleLine(true);
    filterBar.setVisibility(View.GONE);
    filterBar.addTextChangedListener(new TextWatcher() {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
        adapter.getFilter().filter(s);
      }

      public void afterTextChanged(Editable s) {
      }
    });
    list = new android.widget.ListView(container.$context());
    Elements(elements);
    list.setOnItemClickListener((parent, view, position, id) -> pick(position));
    layout.addView(filterBar, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    layout.addView(list, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    container.$add(this);
  }

  @Override
  public View getView() {
    return layout;
  }

  /** Picks the shown item at position: its occurrence in the full list gives SelectionIndex. */
  private void pick(int position) {
    String item = adapter.getItem(position);
    int earlier = 0;
    for (int i = 0; i < position; i++) {
      if (item.equals(adapter.getItem(i))) {
        earlier++;
      }
    }
    String[] all = elements.toStringArray();
    for (int i = 0; i < all.length; i++) {
      if (all[i].equals(item) && earlier-- == 0) {
        selectionIndex = i + 1;
        break;
      }
    }
    AfterPicking();
  }

  /** Raised after the user picks an item. */
  public void AfterPicking() {
    EventDispatcher.dispatchEvent(this, "AfterPicking");
  }

  /** Shows the given items, filtered by the filter bar's text. */
  public void Elements(YailList elements) {
    this.elements = elements;
    adapter = new ArrayAdapter<String>(container.$context(), android.R.layout.simple_list_item_1,
        new ArrayList<String>(Arrays.asList(elements.toStringArray()))) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        TextView item = (TextView) super.getView(position, convertView, parent);
        item.setTextColor(textColor);
        item.setTextSize(textSize);
        return item;
      }
    };
    list.setAdapter(adapter);
    if (filterBar.length() > 0) {
      adapter.getFilter().filter(filterBar.getText());
    }
  }

  /** Selects the first item equal to the text; SelectionIndex is 0 when there is none. */
  public void Selection(String selection) {
    selectionIndex = Arrays.asList(elements.toStringArray()).indexOf(selection) + 1;
  }

  /** The 1-based position of the selection in Elements, 0 when nothing is selected. */
  public int SelectionIndex() {
    return selectionIndex;
  }

  /** Sets the background colour, an ARGB int. */
  public void BackgroundColor(int argb) {
    layout.setBackgroundColor(argb);
  }

  /** Sets the colour that marks the item being picked. */
  public void SelectionColor(int argb) {
    list.setSelector(new ColorDrawable(argb));
  }

  public void ShowFilterBar(boolean show) {
    filterBar.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  public void TextColor(int argb) {
    textColor = argb;
    adapter.notifyDataSetChanged();
  }

  public void TextSize(int size) {
    textSize = size;
    adapter.notifyDataSetChanged();
  }
}
