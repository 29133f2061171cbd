/*
 * Builds an Intent from four string properties and hands it to the form to start another activity.
 * StartActivity reads whatever the setters last stored, so the setters must run before it. Each
 * property starts empty, and an empty property is left out of the intent.
 */
package com.google.appinventor.components.runtime;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts another activity, described by an action, a component and a data URI.
 */
public class ActivityStarter extends AndroidNonvisibleComponent {
  private String action = "";
  private String activityPackage = "";
  private String activityClass = "";
  private String dataUri = "";

  public ActivityStarter(ComponentContainer container) {
    super(container.$form());
  }

  public void Action(String action) {
    this.action = action;
  }

  public void ActivityPackage(String activityPackage) {
    this.activityPackage = activityPackage;
  }

  public void ActivityClass(String activityClass) {
    this.activityClass = activityClass;
  }

  public void DataUri(String dataUri) {
    this.dataUri = dataUri;
  }

  /** Starts the activity; one that is not installed is reported as error 601. */
  public void StartActivity() {
    Intent intent = new Intent(action);
    // With an empty data URI the intent carries no data.
    if (dataUri.length() > 0) {
      intent.setData(Uri.parse(dataUri));
    }
    // The target component is set only when both package and class are given; if either is empty,
    // the action alone chooses the target.
    if (activityPackage.length() > 0 && activityClass.length() > 0) {
      intent.setComponent(new ComponentName(activityPackage, activityClass));
    }
    try {
      form.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // Only a missing activity is caught; the error is raised with this component as its source.
      form.dispatchErrorOccurredEvent(this, "StartActivity", 601);
    }
  }
}
