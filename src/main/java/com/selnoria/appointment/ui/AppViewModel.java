/*
 * Empty lifecycle ViewModel that holds no state and has no behavior of its own.
 */
package com.selnoria.appointment.ui;

import androidx.lifecycle.ViewModel;

public class AppViewModel extends ViewModel {
}
