/*
 * Builds one screen of a therapy guide from a section number and an item number, then shows it.
 * The constructor fills the shared static arrays of Defaults with the texts, row counts and menu
 * entries for that pair. A common pass then turns those arrays into read-only text boxes on a
 * scrolling panel, under a title bar and, on sections 0 to 7, a header image. Item 0 is a
 * section's overview, and items from 1 open one entry of that section's menu. Back and next
 * commands are handled in actionPerformed, which builds a fresh page instead of changing this one,
 * so every move rebuilds the shared arrays.
 */
package j2me.cleanaura.ui;

import java.io.IOException;
import java.util.Calendar;

import unnamed.Border;
import unnamed.BoxLayout;
import unnamed.ActionEvent;
import unnamed.ActionListener;
import unnamed.Container;
import unnamed.Cursor;
import unnamed.Defaults;
import unnamed.Icon;
import unnamed.Image;
import unnamed.Margins;
import unnamed.BorderLayout;
import unnamed.Form;
import unnamed.Command;
import unnamed.Style;
import unnamed.Transitions;

/**
 * Each instance builds and shows its own form in the constructor. After that it acts only as the
 * command listener of that form, and navigation creates new instances.
 */
public final class TherapyPage implements ActionListener {

    /**
     * Section number: 0 to 7 are content sections with a header image, and 8 is the about page.
     * actionPerformed increments it in place before building the next page.
     */
    int section;
    /**
     * Item within the section: 0 is the overview, and a value n from 1 selects titles[n-1],
     * bodies[n-1] and rowCounts[n-1].
     */
    int subIndex;
    /**
     * Form passed unchanged from page to page; back on an overview calls its showPrevious.
     */
    Form navigator;
    /**
     * Form this page builds and shows; it also carries the back and next commands.
     */
    private Form screen;
    /**
     * Button images loaded in the constructor and used as backgrounds of the command buttons.
     */
    private Image imgScrBack;
    private Image imgScrNext;
    /**
     * Back and next commands; actionPerformed tells them apart by comparing identity with the
     * event's command.
     */
    private Command cmdScrBack;
    private Command cmdScrNext;

    /**
     * focusIndex is 1-based: a value n above 0 focuses Defaults.cursors[n-1] once the page is
     * built, and 0 focuses nothing. The steps run in a fixed order. The switch fills the Defaults
     * arrays, then the title is chosen, then the build loop reads those arrays, and only after
     * that are the commands added and the form shown.
     */
    TherapyPage(int section, int subIndex, int focusIndex, Form navigator) {
        this.section = section;
        this.subIndex = subIndex;
        this.focusIndex = focusIndex;
        this.navigator = navigator;
        this.screen = new TipsScreen(this);

        // The form itself doesn't scroll; scrolling happens in the content panel placed in the
        // center.
        screen.setLayout(new BorderLayout());
        screen.setScrollable(false);
        screen.getMargins().setBorder(Border.none(), false);

        // The panel scrolls vertically, which long pages such as the 37-row text of section 2
        // need.
        dataPanel = new Container(new BoxLayout(2));
        dataPanel.setScrollableY(true);
        dataPanel.setSmoothScrolling(true);

        // The menu title is added to this container after the switch, once its text is known.
        titleContainer = screen.getContainer();
        screen.getMargins().setBackgroundImage(Defaults.loadedImage);
        screen.getMargins().setBackgroundType((byte) 5);
        screen.getMargins().setAlignment(4);

        // Title bar style; its text is set after the switch because it depends on the item.
        Style menuTitle = new Style();
        menuTitle.getMargins().setAlignment(-91);
        menuTitle.getMargins().setBackgroundImage(Defaults.titleBarImage);

        // Each case nulls the shared Defaults arrays before allocating new ones, so texts and
        // counts from the previous page don't reach the build loop below. Every case gives frames
        // and icons the same length, and that length is the number of text blocks the loop
        // creates.
        switch (this.section) {
            case 0: {
                switch (this.subIndex) {
                    case 0: {
                        Defaults.frames = null;
                        Defaults.icons = null;
                        Defaults.rowCounts = null;
                        Defaults.styles = null;
                        Defaults.labels = null;

                        // A single block: section 0 shows one tip per day, picked from labels by
                        // dayIndex.
                        Defaults.frames = new Container[1];
                        Defaults.icons = new Icon[1];

                        // Entry k lines up with rowCounts[k]. The day-of-month mapping below only
                        // reaches indexes 0 to 24, so both arrays need 25 entries.
                        Defaults.labels = new String[]{"Mantras :\nThese are highly concentrated sound vibrations with a lot of potency and power. Chanting and repeating it energizes and brings balance, harmony and healing.",
                                    "Prayers :\nChanting Mantras/Stotras/ Prayers balances the ethers - that is why perhaps it is related to the throat chakra and to the hearing sense because hearing/chanting will balance your ethers and energies. When we pray, chant mantras, hear stotras and Sahasranama – we balance our ethers. We remove any negativity which has seeped in our subtle body.",
                                    "Incense : \nBurning incense cleans the air/environment. It removes all kinds of negativity and works on cleaning the chakras and ethers.",
                                    "Sound vibrations : \nThe sounds made by blowing conch shell, bells and Chimes dispel the blocked energy patterns in the environment. Blowing of conch shells during prayers and ceremonies herald auspiciousness. The tradition of ringing Bells before entering a temple, ringing bells during a puja ceremony is believed to invite auspiciousness.",
                                    "Aromatherapy : \nAromatic oils are nothing but the life essence of the plants and herbs. Usage of these oils in your bath, massage, incense burner, and compresses also works at a subtle level in balancing, relaxing and rejuvenating. ",
                                    "Burning camphor in puja ceremonies is believed to clean the atmosphere of the house. It does not leave any residue, and is also good for purifying the air and ethers.",
                                    "Basil – For Hindus, Basil or Tulsi is the purest of herbs. It is purifying, healing and it is believed that if you have negative thoughts, rubbing of a crushed Tulsi leaf in an upward movement on the area of your third eye will remove all negativity from your subtle body.",
                                    "Salt : \nWhen one is feeling negative, low and depressed taking a salt water bath or putting one’s feet in salt water is believed to rid one of accumulated negativity. Similarly, when shifting to a new house, it is recommended to put a bowl of salt in every corner of the house so that it absorbs all the negativity from the environment and then this salt is thrown in the dustbin/toilet. Even mopping the house at frequent intervals with salt water is very useful.",
                                    "Crystals : \nIts inner structure exhibits a state of perfection and balance and once programmed it heals and balances.",
                                    "All alternate therapies work at the subtle level and balance the energy and remove the negative influences.",
                                    "Fasting : \nIt is said to be one of the best ways to work out negative karma and cleaning the physical and subtle body.",
                                    "Compassion : \n Compassion softens and opens up the heart chakra.",
                                    "Charity : \nGiving away a percentage of your earnings to any cause you believe in.",
                                    "Gratitude : \nTo man and god for everything that we have in life.",
                                    "Repentance : \nPrayashchit. If we have done some wrong we try and compensate for it by doing some equal good action. It’s a mathematical equation.",
                                    "Sattvic diet : \nEating food which is fresh, made from natural ingredients, by a loving and caring person is nourishing for the body and soul and moulds our thinking.",
                                    "Conch Shells : \nNot just blowing but even keeping conch shells cleans the air and the vibrations.",
                                    "OM : \nOM the primordial sound is the Bija mantra of the ethers. Chanting OM connects us to the universal ethers.",
                                    "Pranayam :\nRegulating breathing through Pranayam helps in connecting the body, mind and soul.",
                                    "Meditation : \n It is a tool to relax and balance the mind and clear the inner clutter.",
                                    "Ayurveda is the science of holistic healing for the Body.",
                                    "Vastu is alignment and balance of subtle energy based on principles of nature for space in which the body lives.",
                                    "Music Therapy : \nSound vibrations used for healing.",
                                    "Mantras : \nConcentrated sound vibrations which heal us and are very powerful for removing dirt and impurities from the ethers.",
                                    "Yantras : \nGeometric or the crystallized forms of mantras are as effective as mantras."};

                        // Row count for each tip, in the same order and with the same length as
                        // labels.
                        Defaults.rowCounts = new int[]{6, 12, 5, 11, 8, 6, 8, 15, 4, 4,
                                           5, 3, 4, 3, 5, 6, 4, 4, 4, 3, 2, 4, 2, 5, 4};
                        int tNum = 0;

                        // the tip shown depends on the day of the month
                        final Calendar calendar = Calendar.getInstance();
                        // Calendar.DATE is the day of the month, from 1 to 31, in the default time
                        // zone.
                        int m_Day = calendar.get(Calendar.DATE);

                        // Equals the number of tips; later days wrap back to the start.
                        final int DATE_NUMBER = 25;
                        if (m_Day <= DATE_NUMBER) {
                            // This reduces to m_Day - 1, so day 1 gives tip 0 and day 25 gives tip
                            // 24.
                            tNum = Defaults.labels.length - (Defaults.labels.length - (m_Day - 1));
                            dayIndex = tNum;
                        } else if (m_Day > DATE_NUMBER) {
                            // Wraps the remaining days: day 26 gives tip 0 and day 31 gives tip 5.
                            tNum = (m_Day - 1) - Defaults.labels.length;
                            dayIndex = tNum;
                        }

                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 1: {
                switch (this.subIndex) {
                    case 0: {
                        Defaults.frames = null;
                        Defaults.icons = null;
                        Defaults.labels = null;
                        Defaults.styles = null;
                        Defaults.rowCounts = null;

                        Defaults.frames = new Container[1];
                        Defaults.icons = new Icon[1];

                        Defaults.labels = new String[]{"Prayers of all faiths whether Hindu, Muslim or Christian or any other faith have a great power to heal and purify. According to the Washington Post, “Prayer is the most common complement to mainstream medicine, far outpacing acupuncture, herbs, vitamins and other alternative remedies.“\n\nLife is full of happiness and misery, joy and sorrow, up and downs. Nothing lasts forever. What brings grace in our lives and gives us strength to go through all this are the Prayers.These prayers may be in many different forms. Hymns, reciting the names of the god, chants, stotras, bhajans, prayers, mantras and so on are the different forms of prayers."};

                        Defaults.rowCounts = new int[]{22};

                        // Menu entries of the overview, one per item, each with its own listener
                        // holding this page. Their count matches the detail cases 1 to 5, which
                        // index bodies by subIndex - 1.
                        Defaults.cursors = new Cursor[5];
                        titles = new String[]{"Mantras", "Stotras", "Meditation", "Pranayam", "Om"};
                        for (int i = 0; i < Defaults.cursors.length; i++) {
                            Defaults.cursors[i] = new Cursor(titles[i]);
                            Margins normalMargins = Defaults.cursors[i].getMargins();
                            // Normal look: white text and no border. The selected look differs
                            // only by the accent text color and a line border of width 1.
                            normalMargins.setOpacity(90);
                            normalMargins.setTextColor(Defaults.white);
                            normalMargins.setAlignment(4);
                            normalMargins.setBorder(Border.none());
                            Defaults.cursors[i].setNormalMargins(normalMargins);
                            Margins selectedMargins = Defaults.cursors[i].getSelectedMargins();
                            selectedMargins.setOpacity(90);
                            selectedMargins.setTextColor(Defaults.accent);
                            selectedMargins.setAlignment(4);
                            selectedMargins.setBorder(Border.line(1));
                            Defaults.cursors[i].setSelectedMargins(selectedMargins);
                            // Pressed state reuses the selected margins, so pressing looks the
                            // same as having focus.
                            Defaults.cursors[i].setPressedMargins(selectedMargins);
                            Defaults.cursors[i].setFocusable(true);
                            Defaults.cursors[i].setTextPosition(2);
                            Defaults.cursors[i].addListener(new HelpMenuListener(this));
                        }

                        break;
                    }
                    // Item pages 1 to 5, one for each menu entry of the overview.
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5: {
                        Defaults.frames = null;
                        Defaults.icons = null;
                        Defaults.labels = null;
                        Defaults.styles = null;
                        Defaults.rowCounts = null;

                        Defaults.frames = new Container[1];
                        Defaults.icons = new Icon[1];

                        // Used only by the title bar after the switch, indexed by subIndex - 1.
                        titles = new String[]{"Mantras", "Stotras", "Meditation", "Pranayam", "OM"};
                        bodies = new String[]{"These are highly concentrated sound vibrations with a lot of potency and power. Chanting and repeating it energizes and brings balance, harmony and healing.",
                                              "Chanting Mantras/Stotras/ Prayers balances the ethers :\nThat is why perhaps it is related to the throat chakra and to the hearing sense because hearing/chanting balances the ethers.  When we pray, chant mantras, hear stotras and Sahasranama – we balance our ethers. We remove any negativity which has seeped in our subtle body.",
                                              "It is a tool to relax and balance the mind and clear the inner clutter.",
                                              "Regulating breathing through Pranayam helps in connecting the body, mind and soul.",
                                              "OM the primordial sound is the Bija mantra of the ethers. Chanting OM connects us to the universal ethers."};

                        // Only the chosen body goes into labels, so the build loop's single pass
                        // (i = 0) shows it alone. For example, subIndex 3 shows bodies[2], the
                        // meditation text.
                        Defaults.labels = new String[]{bodies[this.subIndex - 1]};

                        // Holds the rows for every item, not just this one. The build loop reads
                        // rowCounts[subIndex - 1], so subIndex 2 gets 12 rows.
                        Defaults.rowCounts = new int[]{5, 12, 2, 3, 3};
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 2: {
                switch (this.subIndex) {
                    case 0: {
                        Defaults.frames = null;
                        Defaults.icons = null;
                        Defaults.labels = null;
                        Defaults.styles = null;
                        Defaults.rowCounts = null;

                        Defaults.frames = new Container[1];
                        Defaults.icons = new Icon[1];

                        Defaults.labels = new String[]
                                 {"Our physical body is surrounded by an astral body. We know that there are five elements - Fire, earth, air, water, and Akash or Ethers. And out of these the only one element that is neither visible nor felt is Ether. In the Bhagvad Gita, Lord Krishna says, “I am the word of Power in all Vedas and sound in Ether.This means that the chief characteristics of Ether is sound, which represents the entire spectrum of vibratons.Perhaps this is the reason why chanting prayers and mantras affect us at a subtle level and works miracles.\n\nThe sounds made by blowing Conch shells, bells and Chimes dispel the blocked energy patterns in the environment. Blowing of conch shells during prayers and ceremonies herald auspiciousness. The tradition of ringing Bells before entering a temple, ringing bells during a puja ceremony is believed to invite auspiciousness. Not just blowing but even keeping Conch shells cleans the air and the vibrations.\n\nMusic therapy means use of music and sound vibrations for healing. Concentrated sound vibrations which heal us and are very powerful for removing dirt and impurities from the ethers."};

                        Defaults.rowCounts = new int[]{37};
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 3: {
                switch (this.subIndex) {
                    case 0: {
                        Defaults.frames = null;
                        Defaults.icons = null;
                        Defaults.labels = null;
                        Defaults.styles = null;
                        Defaults.rowCounts = null;

                        Defaults.frames = new Container[1];
                        Defaults.icons = new Icon[1];

                        Defaults.labels = new String[]{"Across the ancient  civilizations there have been sacred herbs that have been used by various civilizations."};


                        Defaults.rowCounts = new int[]{4};

                        // Four entries, matching detail items 1 to 4 below.
                        Defaults.cursors = new Cursor[4];
                        titles = new String[]{"Holy Basil", "Yarrow", "Frankincense", "Rosemary"};
                        for (int i = 0; i < Defaults.cursors.length; i++) {
                            Defaults.cursors[i] = new Cursor(titles[i]);
                            Margins normalMargins = Defaults.cursors[i].getMargins();
                            normalMargins.setOpacity(90);
                            normalMargins.setTextColor(Defaults.white);
                            normalMargins.setAlignment(4);
                            normalMargins.setBorder(Border.none());
                            Defaults.cursors[i].setNormalMargins(normalMargins);
                            Margins selectedMargins = Defaults.cursors[i].getSelectedMargins();
                            selectedMargins.setOpacity(90);
                            selectedMargins.setTextColor(Defaults.accent);
                            selectedMargins.setAlignment(4);
                            selectedMargins.setBorder(Border.line(1));
                            Defaults.cursors[i].setSelectedMargins(selectedMargins);
                            Defaults.cursors[i].setPressedMargins(selectedMargins);
                            Defaults.cursors[i].setFocusable(true);
                            Defaults.cursors[i].setTextPosition(2);
                            Defaults.cursors[i].addListener(new TipsMenuListener(this));
                        }
                        break;
                    }
                    case 1:
                    case 2:
                    case 3:
                    case 4: {
                        Defaults.frames = null;
                        Defaults.icons = null;
                        Defaults.labels = null;
                        Defaults.styles = null;
                        Defaults.rowCounts = null;

                        Defaults.frames = new Container[1];
                        Defaults.icons = new Icon[1];

                        titles = new String[]{"Holy Basil", "Yarrow", "Frankincense", "Rosemary"};

                        bodies = new String[]{"For Hindus, Basil or Tulsi is the purest of herbs. It is purifying, healing and it is believed that if you have negative thoughts, rubbing of a crushed Tulsi leaf in an upward movement on the area of your third eye will remove all negativity from your subtle body.",
                                              "This healing plant has long been considered sacred by peoples all over the world. The Druids used it to foretell the weather, while in China the straight dried stalks are still used in I Ching divination. It has beneficial effects on the circulatory and digestive system as well as helping digestion and disorders of the Intestine.",
                                              "At one time valued as highly as gold, frankincense has been held in high regard for thousands of years. It is burned as offering incense during the catholic mass, and is also used to treat a wide range of conditions including nervous complaints and urinary tract infections.",
                                              "In the ancient world rosemary was regarded as a sacred plant that could impart peace to both the living and the dead .In Asia it was grown on the tombs so that the ancestors help and guidance could communicate itself to the living. During the plague it was carried in neck pouches for protection against disease."};

                        // subIndex 1 to 4 maps to bodies[0] to bodies[3].
                        Defaults.labels = new String[]{bodies[this.subIndex - 1]};

                        // Indexed by subIndex - 1, so Yarrow (subIndex 2) gets 10 rows.
                        Defaults.rowCounts = new int[]{8, 10, 9, 10};

                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 4: {
                switch (this.subIndex) {
                    case 0: {
                        Defaults.frames = null;
                        Defaults.icons = null;
                        Defaults.labels = null;
                        Defaults.styles = null;
                        Defaults.rowCounts = null;

                        Defaults.frames = new Container[1];
                        Defaults.icons = new Icon[1];

                        Defaults.labels = new String[]{"Human body consists primarity of water and salt. Salt can neutralize acids in our bodies and it can also cancel out harmful electromagnetic vibrations in our environment. It is this ability of salt that is used for cleansing the body, the environment and the Ethers."};

                        Defaults.rowCounts = new int[]{8};

                        // Three entries, matching detail items 1 to 3 below.
                        Defaults.cursors = new Cursor[3];
                        titles = new String[]{"Bath", "House", "Salt scrub"};
                        for (int i = 0; i < Defaults.cursors.length; i++) {
                            Defaults.cursors[i] = new Cursor(titles[i]);
                            Margins normalMargins = Defaults.cursors[i].getMargins();
                            normalMargins.setOpacity(90);
                            normalMargins.setTextColor(Defaults.white);
                            normalMargins.setAlignment(4);
                            normalMargins.setBorder(Border.none());
                            Defaults.cursors[i].setNormalMargins(normalMargins);
                            Margins selectedMargins = Defaults.cursors[i].getSelectedMargins();
                            selectedMargins.setOpacity(90);
                            selectedMargins.setTextColor(Defaults.accent);
                            selectedMargins.setAlignment(4);
                            selectedMargins.setBorder(Border.line(1));
                            Defaults.cursors[i].setSelectedMargins(selectedMargins);
                            Defaults.cursors[i].setPressedMargins(selectedMargins);
                            Defaults.cursors[i].setFocusable(true);
                            Defaults.cursors[i].setTextPosition(2);
                            Defaults.cursors[i].addListener(new ChoiceMenuListener(this));
                        }
                        break;
                    }
                    case 1:
                    case 2:
                    case 3: {
                        Defaults.frames = null;
                        Defaults.icons = null;
                        Defaults.labels = null;
                        Defaults.styles = null;
                        Defaults.rowCounts = null;

                        Defaults.frames = new Container[1];
                        Defaults.icons = new Icon[1];

                        titles = new String[]{"Bath", "House", "Salt scrub"};

                        bodies = new String[]{"Any unrefined sea salt can be used in the bath. It helps to pull toxins from the tissues, especially when mixed with baking soda and Epsom Salt. When one is feeling negative, low and depressed taking a salt water bath or putting one’s feet in salt water is believed to rid one of accumulated negativity.",
                                              "Similarly, when shifting to a new house, it is recommended to put a bowl of salt in every corner of the house so that it absorbs all the negativity from the environment and then this salt is thrown in the dustbin/toilet. Even mopping the house at frequent intervals with salt water is very useful.",
                                              "It stimulates the lymphatic system and reduces Edema. Mix salt, olive oil and your favourite aromatic oil and have a good body scrub."};

                        Defaults.labels = new String[]{bodies[this.subIndex - 1]};

                        // Indexed by subIndex - 1: subIndex 2 shows the house text with 9 rows.
                        Defaults.rowCounts = new int[]{10, 9, 4};
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 5: {
                switch (this.subIndex) {
                    case 0: {
                        Defaults.frames = null;
                        Defaults.icons = null;
                        Defaults.labels = null;
                        Defaults.styles = null;
                        Defaults.rowCounts = null;

                        Defaults.frames = new Container[1];
                        Defaults.icons = new Icon[1];

                        Defaults.labels = new String[]{"Quartz crystals have been used since ancient times as powerful healing objects, meditation tools and medicines.Crystals have their own vibrations of a precise and measurable intensity. This vibration attunes itself to our human vibration better than any other gem or mineral. Quartz crystal is used to amplify, clarify, and store mental energy or mental records.Quartz has long been recognised for its ability to produce electrical impulses. Pressure on quartz generates a minute electrical charge called piezo electricity, which is an important source of energy in this space Age of Technology.\n\nMost diseases and problems with the physical body are the results of blocked energy. Quartz crystals help in healing by amplifying positive programming to get well and stay well and to boost the immune system to achieve a better state of health.Its inner structure exhibits a state of perfection and balance and once programmed it heals and balances. "};

                        Defaults.rowCounts = new int[]{31};
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 6: {
                switch (this.subIndex) {
                    case 0: {
                        Defaults.frames = null;
                        Defaults.icons = null;
                        Defaults.labels = null;
                        Defaults.styles = null;
                        Defaults.rowCounts = null;

                        Defaults.frames = new Container[1];
                        Defaults.icons = new Icon[1];
                        Defaults.labels = new String[]{"All these therapies listed below are not just for the treatment of the body but for bringing and maintaining harmony in the mind , body and soul."};

                        Defaults.rowCounts = new int[]{5};

                        // Eight entries, matching detail items 1 to 8 below.
                        Defaults.cursors = new Cursor[8];
                        titles = new String[]{"Ayurveda", "Vastu", "Yantras", "Gemstones", "Yoga", "Sattvic diet", "Aromatherapy", "Fasting"};
                        for (int i = 0; i < Defaults.cursors.length; i++) {
                            Defaults.cursors[i] = new Cursor(titles[i]);
                            Margins normalMargins = Defaults.cursors[i].getMargins();
                            normalMargins.setOpacity(90);
                            normalMargins.setTextColor(Defaults.white);
                            normalMargins.setAlignment(4);
                            normalMargins.setBorder(Border.none());
                            Defaults.cursors[i].setNormalMargins(normalMargins);
                            Margins selectedMargins = Defaults.cursors[i].getSelectedMargins();
                            selectedMargins.setOpacity(90);
                            selectedMargins.setTextColor(Defaults.accent);
                            selectedMargins.setAlignment(4);
                            selectedMargins.setBorder(Border.line(1));
                            Defaults.cursors[i].setSelectedMargins(selectedMargins);
                            Defaults.cursors[i].setPressedMargins(selectedMargins);
                            Defaults.cursors[i].setFocusable(true);
                            Defaults.cursors[i].setTextPosition(2);
                            Defaults.cursors[i].addListener(new ItemMenuListener(this));
                        }
                        break;
                    }
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8: {
                        Defaults.frames = null;
                        Defaults.icons = null;
                        Defaults.labels = null;
                        Defaults.styles = null;
                        Defaults.rowCounts = null;

                        Defaults.frames = new Container[1];
                        Defaults.icons = new Icon[1];

                        titles = new String[]{"Ayurveda", "Vastu", "Yantras", "Gemstones", "Yoga", "Sattvic diet", "Aromatherapy", "Fasting"};

                        bodies = new String[]{"It is the science of holistic healing for the Body.\nFor more details please visit our application Ayurvedic Remedies.",
                                              "It is alignment and balance of subtle energy based on principles of nature for space in which the body lives. If we align our living space based on Vastu principals, it brings a positive holistic change in our lives.",
                                              "Geometric or the crystallized forms of mantras are as effective as mantras.For more details please visit our Yantras application.",
                                              "Gemstones are one of the most popular means of pacifying planets and bringing success, happiness and prosperity in life. They are a rich storehouse of energy which heals, sustains and rejuvenates.For more details please visit our Gemstones application.",
                                              "Yoga balances, harmonizes and purifies and strengthens the body, mind and soul of the Practitioners.\nFor more details please visit our Yoga application.",
                                              "Eating food which is fresh, made from natural ingredients, by a loving and caring person is nourishing for the body and soul and moulds our thinking.\nFor more details please visit our 365 Vegan application.",
                                              "Aromatic oils are nothing but the life essence of the plants and herbs. Usage of these oils in your bath, massage, incense burner, and compresses also works at a subtle level in balancing, relaxing and rejuvenating.\nFor more details please visit our DIY - Home Spa application.",
                                              "It is said to be one of the best ways to work out negative karma and cleaning the physical and subtle body."};
                        // Holds a single label from the chosen body; subIndex 8 gives bodies[7].
                        Defaults.labels = new String[]{bodies[this.subIndex - 1]};

                        // Indexed by subIndex - 1, so subIndex 7 gets 9 rows.
                        Defaults.rowCounts = new int[]{4, 7, 4, 8, 5, 7, 9, 4};
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 7: {
                switch (this.subIndex) {
                    case 0: {
                        Defaults.frames = null;
                        Defaults.icons = null;
                        Defaults.labels = null;
                        Defaults.styles = null;
                        Defaults.rowCounts = null;

                        Defaults.frames = new Container[1];
                        Defaults.icons = new Icon[1];
                        Defaults.labels = new String[]{"The true purpose of charity is to benefit both the giver and the receiver. It is said that charity is better given when the left hand does not know what the right hand is doing. The charity is best offered in secret and to those who are not asking/begging for it.\n\n1. Charity is a way of showing Gratitude to man and God for everything that we have in life.\n\n2. Compassion softens and opens up the heart chakra.\n\n3. Giving away a percentage of your earnings to any cause you believe in.\n\n4. Repentance - Prayashchit. If we have done some wrong we try and compensate for it by doing some equal good action. It’s a mathematical equation.\n\nGiving Charity brings power, protection and grace in our lives. "};
                        Defaults.rowCounts = new int[]{29};
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            // The about page has no item switch, so it is built the same way for any subIndex. It
            // has three text blocks, each with a heading.
            case 8: {
                Defaults.frames = null;
                Defaults.icons = null;
                Defaults.labels = null;
                Defaults.rowCounts = null;
                Defaults.styles = null;


                Defaults.frames = new Container[3];
                Defaults.styles = new Style[5];
                Defaults.icons = new Icon[3];
                Defaults.labels = new String[]{
                            "Developer Name: Brightleaf Studio Pvt. Ltd.\nApplication Name:Cleansing Aura\nApplication Version: 1.0\nCopyright 2012 Brightleaf Studio Pvt. Ltd.\nThis application is designed,owned & copyright of Brightleaf Studio.\nVisit www.brightleaf.example for terms & conditions.",
                            "You can navigate through the application using the navigation buttons as indicated in the application.",
                            "The usage of the application is subject to the terms & conditions as mentioned on the website.\nwww.brightleaf.example\nThe developer /publisher is not responsible or liable in any way, directly or indirectly for any consequences or decisions based on the information provided in the application."};

                // Row count for each block, in labels order.
                Defaults.rowCounts = new int[]{13, 5, 12};

                // Heading that the build loop places just above the first text block; the next two
                // follow the same pattern for blocks 2 and 3.
                Defaults.styles[0] = new Style("About:");
                Defaults.styles[0].getMargins().setOpacity(0);
                Defaults.styles[0].getMargins().setFont(Defaults.plainFont);
                Defaults.styles[0].getMargins().setTextColor(Defaults.white);
                Defaults.styles[0].getMargins().setAlignment(1);
                Defaults.styles[0].getMargins().setPadding(1, 10);

                Defaults.styles[1] = new Style("Information:");
                Defaults.styles[1].getMargins().setOpacity(0);
                Defaults.styles[1].getMargins().setFont(Defaults.plainFont);
                Defaults.styles[1].getMargins().setTextColor(Defaults.white);
                Defaults.styles[1].getMargins().setAlignment(1);
                Defaults.styles[1].getMargins().setPadding(1, 10);

                Defaults.styles[2] = new Style("Disclaimer:");
                Defaults.styles[2].getMargins().setOpacity(0);
                Defaults.styles[2].getMargins().setFont(Defaults.plainFont);
                Defaults.styles[2].getMargins().setTextColor(Defaults.white);
                Defaults.styles[2].getMargins().setAlignment(1);
                Defaults.styles[2].getMargins().setPadding(1, 10);

                break;
            }
            default: {
                break;
            }
        }

        // Overviews take the section title from Defaults.titles, and item pages take
        // titles[subIndex - 1], set in the matching detail case.
        if (this.subIndex == 0) {
            menuTitle.setText(Defaults.titles[this.section]);
        } else {
            menuTitle.setText(titles[this.subIndex - 1]);
        }
        menuTitle.getMargins().setTextColor(Defaults.white);
        menuTitle.setTextPosition(0);
        menuTitle.getMargins().setAlignment(4);

        // displays the menu title at the top of menu items.
        titleContainer.add("Center", menuTitle);
        titleContainer.setVisible(true);

        // The about page (section 8) has no header image. Sections 0 to 7 load image number
        // section + 1, so section 2 loads 3_1.png.
        if (this.section < 8) {
            try {
                image = null;
                image = Image.load("/Nokia_360_640/" + (this.section + 1) + "_1.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The image style is added before the text blocks, so it sits at the top of the panel.
            imgLabel = new Style(image);
            imgLabel.getMargins().setOpacity(0);
            imgLabel.getMargins().setBackgroundType((byte) -91);
            imgLabel.getMargins().setAlignment(4);
            dataPanel.add(imgLabel);
        }

        // The same column count, taken from Defaults.columns, is used for every text block.
        columns = Defaults.columns;
        // adds each text block to the content panel.
        for (int i = 0; i < Defaults.frames.length; i++) {
            // Frames and icons are created fresh on every page, one per slot the case allocated,
            // and stored back into Defaults.
            Defaults.frames[i] = new Container();
            Defaults.frames[i].getMargins().setOpacity(0);
            Defaults.frames[i].getMargins().setBorder(Border.none(), false);

            Defaults.icons[i] = new Icon();

            // Section 0 has one block showing the day's tip, so both its row count and its text
            // use dayIndex.
            if (this.section == 0) {
                Defaults.icons[i].setRows(Defaults.rowCounts[dayIndex]);
            } else {
                // An overview uses the row count of block i. A detail page uses the entry for its
                // own item, because rowCounts there lists every item of the section.
                if (this.subIndex == 0) {
                    Defaults.icons[i].setRows(Defaults.rowCounts[i]);
                } else {
                    Defaults.icons[i].setRows(Defaults.rowCounts[this.subIndex - 1]);
                }
            }

            // The box is read-only and not growable; its rows come from rowCounts, not from the
            // length of the text.
            Defaults.icons[i].setEditable(false);
            Defaults.icons[i].setGrowable(false);
            Defaults.icons[i].setColumns(columns);
            // On item pages labels holds only the chosen body, so labels[i] with i = 0 is that
            // body.
            if (this.section == 0) {
                Defaults.icons[i].setText(Defaults.labels[dayIndex]);
            } else {
                Defaults.icons[i].setText(Defaults.labels[i]);
            }

            Defaults.icons[i].setScrollVisible(false);
            Margins itemMg = Defaults.icons[i].getMargins();
            itemMg.setPadding(1, 10);
            itemMg.setOpacity(0);
            itemMg.setAlignment(1);
            itemMg.setTextColor(Defaults.white);
            itemMg.setBorder(Border.none(), false);
            itemMg.setFont(Defaults.italicFont);
            // The same margins serve as normal and selected, so focus doesn't change how the text
            // looks.
            Defaults.icons[i].setNormalMargins(itemMg);

            Defaults.icons[i].setSelectedMargins(itemMg);
            Defaults.frames[i].add(Defaults.icons[i]);

            // On the about page each heading is added just before its text block.
            if (this.section == 8) {
                dataPanel.add(Defaults.styles[i]);
            }
            Defaults.frames[i].getMargins().setAlignment(4);
            // Each frame wraps exactly one text box when it joins the panel.
            dataPanel.add(Defaults.frames[i]);
        }

        // Only these overviews fill Defaults.cursors, so only they add menu entries, which go
        // below the text blocks.
        if (this.section == 1 && this.subIndex == 0 || this.section == 6 && this.subIndex == 0 || this.section == 3 && this.subIndex == 0 || this.section == 4 && this.subIndex == 0) {
            for (int i = 0; i < Defaults.cursors.length; i++) {
                dataPanel.add(Defaults.cursors[i]);
            }
        }
        // The content panel fills the center of the form's border layout.
        screen.add("Center", dataPanel);

        // Both images load before the commands; the back image's height sizes the back button
        // below.
        try {
            imgScrBack = Image.load("/Nokia_360_640/back.png");
            imgScrNext = Image.load("/Nokia_360_640/next.png");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        // The labels are blank, so the buttons show only their background images. actionPerformed
        // matches these objects by identity, not by the ids 1 and 2.
        cmdScrBack = new Command("  ", 1);
        cmdScrNext = new Command("  ", 2);

        screen.addCommand(cmdScrBack);
        // The command area is looked up as the form's third item right after the back command is
        // added; its first item is the back button.
        Defaults.defaultContainer = (Container) screen.getItem(2);
        // The back button's height follows the back image; for example, an image 40 high gives a
        // button 40 high.
        screen.getCommandButton(0).getPreferredSize().setHeight(imgScrBack.getHeight());
        Defaults.defaultContainer.getMargins().setOpacity(0);
        Cursor cursBack = (Cursor) Defaults.defaultContainer.getItem(0);
        cursBack.getMargins().setTextColor(Defaults.white);
        cursBack.getMargins().setBackgroundType((byte) 27);
        cursBack.getMargins().setBackgroundImage(imgScrBack);

        // Next appears only on overviews of sections 0 to 6. The next-section step in actionPerformed
        // therefore never goes beyond section 7, and detail pages only offer back.
        if (this.section < 7 && this.subIndex == 0) {
            // The second item of the command area is styled as the next button, with the next
            // image as its background.
            Cursor cursNext = (Cursor) Defaults.defaultContainer.getItem(1);
            cursNext.getMargins().setTextColor(Defaults.white);
            cursNext.getMargins().setBackgroundType((byte) 28);
            cursNext.getMargins().setBackgroundImage(imgScrNext);
            screen.addCommand(cmdScrNext);
        } else {
            // Item pages and sections 7 and 8 get no next command.
            screen.removeCommand(cmdScrNext);
        }

        // This page receives the command events of its own form.
        screen.setCommandListener(this);
        screen.setTransition(Transitions.create(1000));
        // Set when returning from an item page, so the entry that was opened gets focus again. For
        // example, going back from section 3 item 2 focuses Defaults.cursors[1], which this
        // overview's case has just rebuilt.
        if (focusIndex > 0) {
            Defaults.cursors[focusIndex - 1].requestFocus();
        }
        screen.show();
    }

    /**
     * Back on an overview returns to the navigator's previous form, and back on an item page
     * rebuilds the section overview with focus on the entry just left. Next builds the overview of
     * the following section. Each branch changes this page's fields and builds a new page instead
     * of updating the current form.
     */
    public final void actionPerformed(ActionEvent event) {
        if (cmdScrBack == event.getCommand()) {
            switch (subIndex) {
                case 0: {
                    // The navigator form is shown again and no page is built.
                    navigator.showPrevious();
                    break;
                }
                default: {
                    // The item number becomes the focus index, which the new overview uses to
                    // focus Defaults.cursors[subIndex - 1].
                    focusIndex = subIndex;
                    subIndex = 0;
                    // The new page rebuilds the Defaults arrays for the overview, including its
                    // menu entries, before it requests focus.
                    new TherapyPage(section, subIndex, focusIndex, navigator);
                    return;
                }
            }
        } else if (cmdScrNext == event.getCommand()) {
            section++;
            subIndex = 0;
            // A focus index of 0 is passed, so the new overview starts with no menu entry focused.
            new TherapyPage(section, subIndex, 0, navigator);
        }
    }

    /**
     * Column count for the text boxes, set from Defaults.columns during construction.
     */
    private int columns = 0;
    /**
     * 1-based index of the menu entry to focus, or 0 for none.
     */
    private int focusIndex;
    /**
     * Index into labels and rowCounts, used only on section 0 and set from the day of the month to
     * a value from 0 to 24.
     */
    private int dayIndex;
    /**
     * Form area that holds the menu title.
     */
    private Container titleContainer;
    /**
     * Menu entry titles of the current section, indexed by subIndex - 1. Set only by cases that
     * have menu entries or item pages; other overviews take their title from Defaults.titles.
     */
    private String[] titles;
    /**
     * Item texts of the current section, from which one entry is copied into Defaults.labels.
     */
    private String[] bodies;
    /**
     * Vertical panel holding the header image, the text blocks (each after its heading on the
     * about page) and then the menu entries.
     */
    private Container dataPanel;
    /**
     * Header image of sections 0 to 7, shown through the style below.
     */
    private Image image;
    private Style imgLabel;
}
