package j2me.cleanaura.ui;

import java.io.IOException;
import java.util.TimerTask;

import unnamed.Border;
import unnamed.BorderLayout;
import unnamed.BoxLayout;
import unnamed.Container;
import unnamed.Defaults;
import unnamed.Form;
import unnamed.Icon;
import unnamed.Image;
import unnamed.ImageItem;
import unnamed.Margins;
import unnamed.Style;
import unnamed.Transitions;

final class IntroTask extends TimerTask {

    private final CleaningAuraMidlet midlet;

    IntroTask(CleaningAuraMidlet midlet) {
        this.midlet = midlet;
    }

    public final void run() {

        // IntroScreen runs its layout again once it is shown, which picks up everything added
        // below.
        Form screen = new IntroScreen(this);

        screen.setLayout(new BorderLayout());

        screen.setScrollable(false);

        Defaults.loadedImage = null;

        // An IOException or any other exception in this block skips every remaining layout step,
        // but the screen still gets its transition and is shown below.
        try {

            Defaults.loadedImage = Image.load("/Nokia_360_640/bg.png");

            // Stored before use by setRows further down.
            Defaults.aboutRows = 0x008;

            screen.getMargins().setBackgroundImage(Defaults.loadedImage);

            screen.getMargins().setOpacity((byte) 5);

            screen.getMargins().setAnchor(4);

            Container panel = screen.getContainer();

            //Title bar and copyright images

            Defaults.titleBarImage = Image.load("/Nokia_360_640/title-bar.png");

            midlet.copyrightImage = Image.load("/Nokia_360_640/copyright.png");

            // A failure while building the title label is only printed, so the rest of the intro
            // is still built.
            try {

                Style label = new Style();

                label.getMargins().setAnchor(-91);

                label.getMargins().setBackgroundImage(Defaults.titleBarImage);

                label.setText("Introduction");

                label.getMargins().setBackground(Defaults.white);

                label.setAlignment(0);

                label.getMargins().setAnchor(4);

                panel.add("Center", label);

                panel.setStretchable(true);

            } catch (Exception e) {
                System.out.println("exception" + e.getMessage());
            }
            Container introText = new Container(new BoxLayout(2));

            introText.setFillWidth(true);

            Container aboutTextContainer = new Container();

            aboutTextContainer.getMargins().setPadding(0);

            aboutTextContainer.getMargins().setSpacing(1, 5);

            aboutTextContainer.getMargins().setAnchor(1);

            aboutTextContainer.getMargins().setSpacing(2, 8);

            Icon aboutLabel = new Icon();

            // Filled from aboutText, which constructorMainApp sets; the row count is the 8 stored
            // in Defaults.aboutRows above.
            aboutLabel.setText(CleaningAuraMidlet.getAboutText(midlet));

            aboutLabel.setRows(Defaults.aboutRows);

            aboutLabel.setPadding(5);

            aboutLabel.setWrapped(true);

            aboutLabel.setColumns(Defaults.columns);

            aboutLabel.setEditable(false);

            aboutLabel.setCentered(true);

            aboutLabel.setFocusable(true);

            aboutLabel.setScrollVisible(false);

            // The same Margins object is passed to both the selected and the pressed states, so
            // focus and press keep these settings.
            Margins m = aboutLabel.getMargins();

            m.setAnchor(1);

            m.setPadding(0);

            m.setBackground(Defaults.white);

            m.setFont(Defaults.italicFont);

            m.setBorder(Border.none(), false);

            m.setSpacing(1, 10);

            aboutLabel.setSelectedMargins(m);

            aboutLabel.setPressedMargins(m);

            aboutTextContainer.add(aboutLabel);

            introText.add(aboutTextContainer);

            //Continue Image
            Image continueImageIcon = Image.load("/Nokia_360_640/continue.png");

            ImageItem nextButton = new ImageItem(continueImageIcon);

            // One Margins setup serves both the normal and the selected states; the pressed state
            // differs only by a one-wide white line border.
            Margins focusedMargin = nextButton.getSelectedMargins();

            focusedMargin.setOpacity((byte) 161);

            focusedMargin.setAnchor(4);

            focusedMargin.setPadding(0);

            focusedMargin.setMargins(0, 0, 0, 0);

            focusedMargin.setBorder(Border.none(), false);

            nextButton.setSelectedMargins(focusedMargin);

            nextButton.setNormalMargins(focusedMargin);

            Margins pressedMargin = nextButton.getPressedMargins();

            pressedMargin.setOpacity((byte) 161);

            pressedMargin.setAnchor(4);

            pressedMargin.setMargins(0, 0, 0, 0);

            pressedMargin.setPadding(0);

            pressedMargin.setBorder(Border.line(1, Defaults.white), false);

            nextButton.setPressedMargins(pressedMargin);

            // Pressing continue runs MenuListener, which builds and shows the main menu form.
            nextButton.addListener(new MenuListener(this));

            nextButton.refresh();

            //Text Page Containers
            screen.add("Center", introText);

            Container buttonPanel = new Container(new BoxLayout(2));

            Style copyrightLabel = new Style(midlet.copyrightImage);

            copyrightLabel.getMargins().setPadding(0);

            copyrightLabel.getMargins().setAnchor(1);

            copyrightLabel.setStretchable(true);

            buttonPanel.add(nextButton);

            buttonPanel.add(copyrightLabel);

            screen.add("South", buttonPanel);

            screen.setDefaultItem(nextButton);

        } catch (IOException ioe) {
            ioe.printStackTrace();
            System.out.println("exception" + ioe.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception" + e.getMessage());
        }

        // Reached even after a caught exception, so a partly built screen is still displayed.
        screen.setTransition(Transitions.create(1000));

        screen.show();

    }

    /**
     * Lets MenuListener and its nested listeners reach the midlet's fields through this task.
     */
    static CleaningAuraMidlet getMidlet(IntroTask task) {
        return task.midlet;
    }

}
