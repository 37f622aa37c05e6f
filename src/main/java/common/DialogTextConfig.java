package common;

import uiconfig.DialogConfig;

/** The text colours of one of the SDK's message boxes, as the UI configuration builds them. */
public class DialogTextConfig extends DialogConfig {
}
