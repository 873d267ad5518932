/*
 * Holds the title and inputType navigation arguments for EditInfoFragment and converts them to and
 * from a Bundle. fromBundle copies only the keys present in the bundle and keeps the text "null"
 * for absent ones; toBundle always writes both keys. Builder starts from those defaults or from an
 * existing instance, and build returns a new instance.
 */
package com.quararia.chaoda.ui.index;

import android.os.Bundle;

public class EditInfoFragmentArgs {
  /**
   * The default is the four-letter string "null", not a null reference.
   */
  private String title = "null";
  private String inputType = "null";

  private EditInfoFragmentArgs() {
  }


  @SuppressWarnings("unchecked")
  public static EditInfoFragmentArgs fromBundle(Bundle bundle) {
    EditInfoFragmentArgs __result = new EditInfoFragmentArgs();
    // A key that is present but holds null still overwrites the default, with null.
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      __result.title = title;
    }

    if (bundle.containsKey("inputType")) {
      String inputType;
      inputType = bundle.getString("inputType");
      __result.inputType = inputType;
    }
    return __result;
  }

  public String getTitle() {
    return title;
  }


  public String getInputType() {
    return inputType;
  }



  /**
   * fromBundle(toBundle()) returns the same two values, because both keys are always written.
   */
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putString("title", this.title);
    __result.putString("inputType", this.inputType);
    return __result;
  }


  public static class Builder {
    private String title = "null";
    private String inputType = "null";

    public Builder() {
    }


    /**
     * Copies both fields; later setter calls change only the builder, not the original.
     */
    public Builder(EditInfoFragmentArgs original) {
      this.title = original.title;
      this.inputType = original.inputType;
    }


    public EditInfoFragmentArgs build() {
      EditInfoFragmentArgs __result = new EditInfoFragmentArgs();
      __result.title = title;
      __result.inputType = inputType;
      return __result;
    }


    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }


    public Builder setInputType(String inputType) {
      this.inputType = inputType;
      return this;
    }


    public String getTitle() {
      return title;
    }


    public String getInputType() {
      return inputType;
    }
  }
}
