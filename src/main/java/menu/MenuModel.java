package menu;

/** A menu being built and prepared for showing. */
public class MenuModel {
}
