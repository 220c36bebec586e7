package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class TextInput extends Icon {

    public final boolean isActive() {
        return this.active;
    }

    private int lineIndex = 0;
    private int caretOffset = -1;
    private long keyTime;
    private int lastKey;
    private int pendingKey;
    private String preEditText;
    private boolean composing;
    private boolean predictive = true;
    private boolean numberFirst = true;

    // navigation game actions and the mode / symbol key codes
    private int forwardKey = 5;
    private int backKey = 2;
    private static int hashKey = 35;
    private static int starKey = 42;

    private Command clearCommand = new ModeCommand(this, clearLabel, 1);
    private Command t9Command = new ModeCommand(this, t9Label, 2);
    private Command previousCommand;

    private Command[] savedCommands;
    private Command extraCommand;

    private static String t9Label = "T9";
    private static boolean t9Remembered;
    private boolean t9On = t9Remembered;

    // key-down tracking for long presses
    private boolean keyHeld;
    private long keyDownTime;

    private CaretListener caretListener = new CaretListener();

    private static boolean useNativeInput = true;

    private static boolean autoCaseEnabled = true;
    private boolean modeResolved;

    private static String clearLabel = "Clear";
    private boolean active = true;

    public TextInput() {
        super(1, 20);
        this.setName("TextField");
        setFocusable(true);
    }

    public void deleteChar() {
        String text = this.getText();
        if (text.length() > 0) {
            int cursor = this.getCaretIndex();
            if (cursor > 0) {
                int deleteAt = cursor - 1;
                String result;
                if (deleteAt == text.length()) {
                    result = text.substring(0, text.length() - 1);
                } else {
                    result = text.substring(0, deleteAt) + text.substring(deleteAt + 1, text.length());
                }
                super.setText(result);
                this.resetComposition();
                this.updateCaret(0, deleteAt);
                if (cursor == 1) {
                    this.caretOffset = 0;
                } else {
                    this.setCursor(deleteAt);
                }
            }
        }
    }

    private void resetComposition() {
        this.composing = false;
        this.preEditText = null;
        this.pressCount = 0;
    }

    public final boolean isComposing() {
        return this.composing;
    }

    private int pressCount = 0;

    public final void setMode(String newMode) {
        this.mode = newMode;
        this.requestRepaint();
    }

    public final String getMode() {
        return this.mode;
    }

    public final String[] getModes() {
        return this.modes;
    }

    public final void setModes(String[] newModes) {
        this.modes = newModes;
        this.mode = newModes[0];
    }

    private String mode = TextInput.defaultModes[0];
    private String[] modes = TextInput.defaultModes;
    private static boolean defaultPredictive = true;

    private static String[] defaultModes = {"Abc", "ABC", "abc", "123"};
    private static Vector caseModes = new Vector();

    private String applyCase(String base) {
        int pos = this.getCaretIndex() - 1;
        if (this.composing) {
            --pos;
        }
        String text = this.getText();
        if (pos >= text.length()) {
            pos = text.length() - 1;
        }
        for (; pos >= 0; --pos) {
            char ch = text.charAt(pos);
            if (ch != '.') {
                if (ch != ' ') {
                    return base.toLowerCase();
                }
                continue;
            }
            return base.toUpperCase();
        }
        return base.toUpperCase();
    }

    private char lookupChar(int index, int keyCode, boolean isNumericKey) {
        if (charTables == null) {
            caseModes.addElement("Abc");
            charTables = new Hashtable();

            Hashtable upperTable = new Hashtable();
            int i = 0;
            while (i < multiTapChars.length) {
                upperTable.put(new Integer('0' + i), multiTapChars[i]);
                ++i;
            }
            charTables.put("ABC", upperTable);

            Hashtable lowerTable = new Hashtable();
            i = 0;
            while (i < multiTapChars.length) {
                lowerTable.put(new Integer('0' + i), multiTapChars[i].toLowerCase());
                ++i;
            }
            charTables.put("abc", lowerTable);

            Hashtable digitTable = new Hashtable();
            i = 0;
            while (i < 10) {
                digitTable.put(new Integer('0' + i), String.valueOf(i));
                ++i;
            }
            charTables.put("123", digitTable);
        }

        String tableKey = this.mode;
        if (isNumericKey) {
            tableKey = "123";
        } else if (caseModes.contains(tableKey)) {
            tableKey = this.applyCase(tableKey);
        }

        Hashtable charTable = (Hashtable) charTables.get(tableKey);
        if (charTable != null) {
            String chars = (String) charTable.get(new Integer(keyCode));
            if (chars != null) {
                return chars.charAt(index % chars.length());
            }
        }
        return '\u0000';
    }

    private static Hashtable charTables;

    final void onFocusChanged() {
        if (TextInput.useNativeInput && Platform.getInstance().hasNativeInput()) {
            super.onFocusChanged();
        }
    }

    public void setCursor(int i) {
        if (i < -1) {
            throw new IllegalArgumentException("Illegal cursor position: " + i);
        }
        layoutCursor(Math.max(0, Math.min(i, this.getText().length())));
    }

    private void advanceCursor() {
        ++this.caretOffset;
        String line = this.currentLine();
        if (this.caretOffset > line.length() || this.lineIndex >= this.getLineCount()) {
            if (this.isSingleLine()) {
                this.caretOffset = 0;
                return;
            }
            ++this.lineIndex;
            if (this.lineIndex > this.getLineCount()) {
                this.lineIndex = 0;
            } else {
                this.caretOffset = 0;
            }
        }
        this.refreshDisplay();
    }

    private void refreshDisplay() {
        if (!this.isSingleLine() && this.isShown()) {
            Font font = this.getMargins().getFont();
            int lineGap = this.getLineSpacing();
            int lineHeight = font.getHeight() + lineGap;
            int originX = this.getContentX();
            Rect dirtyRect = new Rect(originX, this.lineIndex * lineHeight, this.getWidth(), lineHeight);
            this.invalidate(dirtyRect, this);
        }
    }

    private void layoutCursor(int targetPos) {
        if (this.isSingleLine()) {
            this.caretOffset = targetPos;
            return;
        }
        String fullText = this.getText();
        int consumed = 0;
        int lineNum = 0;
        int lineLen = 0;
        String currentLine = "";
        while (consumed <= targetPos && lineNum < this.getLineCount()) {
            currentLine = this.getLine(lineNum);
            lineLen = currentLine.length();
            // a line break or wrapping space after the line belongs to it
            if (consumed + lineLen < fullText.length() &&
                (fullText.charAt(consumed + lineLen) == '\n' || fullText.charAt(consumed + lineLen) == ' ')) {
                lineLen++;
            }
            consumed += lineLen;
            lineNum++;
        }
        this.lineIndex = Math.max(0, lineNum - 1);
        this.caretOffset = lineLen - (consumed - targetPos);
        if (this.caretOffset == lineLen && lineLen > currentLine.length()) {
            this.caretOffset--;
        }
    }

    private String currentLine() {
        if (this.isSingleLine()) {
            return this.getText();
        }
        return this.getLine(this.lineIndex);
    }

    private void handleNavigation(int keyType) {
        if (this.isEditing()) {
            if (keyType == this.forwardKey) {
                this.advanceCursor();
                this.requestRepaint();
            } else if (keyType == this.backKey) {
                --this.caretOffset;
                if (this.caretOffset < 0 || this.lineIndex >= this.getLineCount()) {
                    if (this.isSingleLine()) {
                        this.caretOffset = this.currentLine().length();
                    } else {
                        --this.lineIndex;
                        if (this.lineIndex < 0) {
                            this.lineIndex = this.getLineCount() - 1;
                        } else {
                            this.caretOffset = this.getLine(this.lineIndex).length();
                        }
                        this.refreshDisplay();
                    }
                } else {
                    this.refreshDisplay();
                }
                this.requestRepaint();
            }
            if (!this.isSingleLine()) {
                if (keyType == 1) {
                    --this.lineIndex;
                    if (this.lineIndex < 0) {
                        this.lineIndex = this.getLineCount() - 1;
                    }
                    String prevLine = this.getLine(this.lineIndex);
                    if (this.caretOffset > prevLine.length()) {
                        this.caretOffset = prevLine.length();
                    }
                    this.refreshDisplay();
                    this.requestRepaint();
                } else if (keyType == 6) {
                    ++this.lineIndex;
                    if (this.lineIndex >= this.getLineCount()) {
                        this.lineIndex = 0;
                    }
                    String nextLine = this.getLine(this.lineIndex);
                    if (this.caretOffset > nextLine.length()) {
                        this.caretOffset = nextLine.length();
                    }
                    this.refreshDisplay();
                    this.requestRepaint();
                }
            }
        }
    }

    public final int getCaretIndex() {
        String text = this.getText();
        if (text == null || text.length() == 0) {
            this.layoutCursor(0);
            return 0;
        }
        if (this.caretOffset == -1) {
            this.layoutCursor(this.getText().length());
        }

        if (this.isSingleLine()) {
            return this.caretOffset;
        }
        int accumulated = 0;
        for (int i = 0; i < this.lineIndex && i < this.getLineCount(); ++i) {
            String line = this.getLine(i);
            accumulated += line.length();
            if (accumulated < text.length() &&
                (text.charAt(accumulated) == '\n' || text.charAt(accumulated) == ' ')) {
                accumulated++;
            }
        }
        return Math.min(this.getText().length(), accumulated + this.caretOffset);
    }

    public final int getLineIndex() {
        return this.lineIndex;
    }

    public final int getCaretOffset() {
        return this.caretOffset;
    }

    public void setText(String text) {
        super.setText(text);
        updateCaret(2, -1);
        int cursor = this.getCaretIndex();
        if (cursor < 0) {
            cursor = text.length();
        } else if (cursor > text.length()) {
            cursor = text.length();
        }
        this.setCursor(cursor);
    }

    private static boolean isEditKey(int keyType) {
        if (keyType == KeyCodes.CLEAR_KEY || keyType == KeyCodes.DELETE_KEY) {
            return true;
        }
        return false;
    }

    protected final void handleClearKey(int keyType) {
        if (isEditKey(keyType)) {
            this.setText("");
        }
    }

    public final boolean isT9Enabled() {
        if (!this.modeResolved) {
            this.modeResolved = true;
            int phoneMode = Platform.getInstance().getInputMode();
            if (phoneMode == 0) {
                this.t9On = t9Remembered;
            } else {
                this.t9On = phoneMode == 2 || phoneMode == 3;
                if (!t9Remembered) {
                    t9Remembered = this.t9On;
                }
            }
        }
        return this.t9On;
    }

    public final void setT9Enabled(boolean enabled) {
        this.t9On = enabled;
    }

    private boolean handleKey(int keyCode, boolean isLongPress) {
        if (lastKey != keyCode && composing) {
            resetComposition();
        }
        lastKey = keyCode;

        boolean isEdit = isEditKey(keyCode);
        int cursor = getCaretIndex();

        if (isT9Enabled() && !isEdit) {
            // direct character input
            if (keyCode > 0) {
                if (preEditText == null) {
                    preEditText = getText();
                }
                if (cursor < 0) {
                    cursor = 0;
                    setCursor(0);
                }
                insertText(String.valueOf((char) keyCode));
                resetComposition();
                updateCaret(1, cursor);
                return true;
            }
        } else {
            // Multi-tap mode
            char mapped = lookupChar(pressCount, lastKey, isLongPress);
            if (mapped != '\u0000') {
                if (preEditText == null) {
                    preEditText = getText();
                }
                if (!composing) {
                    insertText(String.valueOf(mapped));
                    composing = true;
                    pressCount++;
                } else if (cursor > 0 && cursor < this.getMaxSize() &&
                           preEditText.length() < this.getMaxSize() &&
                           isValidInput(String.valueOf(mapped))) {
                    String before = preEditText.substring(0, cursor - 1);
                    String after = preEditText.substring(cursor - 1, preEditText.length());
                    composing = true;
                    pressCount++;
                    super.setText(before + mapped + after);
                }

                if ("123".equals(mode)) {
                    resetComposition();
                    updateCaret(1, cursor);
                } else if (pressCount == 1) {
                    updateCaret(1, cursor);
                } else {
                    updateCaret(2, cursor);
                }
                return true;
            }
        }

        if (keyCode == hashKey) {
            // cycle mode
            for (int idx = 0; idx < modes.length; ++idx) {
                if (modes[idx].equals(mode)) {
                    int next = idx + 1;
                    if (next < modes.length) {
                        setMode(modes[next]);
                    } else {
                        setMode(modes[0]);
                    }
                    return true;
                }
            }
            return true;
        }

        if (isEdit) {
            if (isLongPress) {
                setText("");
                resetComposition();
            } else {
                deleteChar();
            }
            return true;
        }

        if (keyCode == starKey) {
            // symbol picker
            Command cancel = new Command(UiManager.getInstance().getString("cancel", "Cancel"));
            Command chosen = Dialog.show(null, buildSymbolPicker(), new Command[]{cancel});
            if (chosen != null && chosen != cancel) {
                String inserted = chosen.getLabel();
                insertText(inserted);
            }
            return true;
        }

        return false;
    }

    public final void insertText(String text) {
        String existing = getText();
        if (!isValidInput(text)) {
            return;
        }
        int cursor = getCaretIndex() + 1;
        if (existing.length() + text.length() > getMaxSize()) {
            return;
        }
        String before = existing.substring(0, cursor - 1);
        String after = existing.substring(cursor - 1, existing.length());
        this.setText(before + text + after);
        if (text.length() > 1) {
            this.setCursor(cursor + (text.length() - 1));
        } else {
            this.advanceCursor();
        }
    }

    public boolean isValidInput(String text) {
        if (this.getConstraints() == 2) {
            if (text.charAt(0) < '0' || text.charAt(0) > '9') {
                return false;
            }
        } else if (this.getConstraints() == 3) {
            if ((text.charAt(0) < '0' || text.charAt(0) > '9') && text.charAt(0) != '+') {
                return false;
            }
        } else if (this.getConstraints() == 5) {
            if ((text.charAt(0) < '0' || text.charAt(0) > '9') && text.charAt(0) != '+' && text.charAt(0) != '-'
                    && text.charAt(0) != '.') {
                return false;
            }
        }
        return true;
    }

    private static final char[] symbolChars = {'.', ',', '?', '!', '$', '@', '\'', '-', '_', ')', '(', ':', ';', '&', '/', '~', '\\', '%', '*', '#', '+', '>', '=', '<', '"'};
    private static char[] symbols = symbolChars;

    private static Container buildSymbolPicker() {
        char[] chars = symbols;
        GridLayout grid = new GridLayout(chars.length / 5, 5);
        Container picker = new Container(grid);
        int i = 0;
        while (i < chars.length) {
            Cursor cell = new Cursor(new Command(String.valueOf(chars[i])));
            cell.setAlignment(4);
            picker.add(cell);
            ++i;
        }
        return picker;
    }

    private static final String[] multiTapChars = {" 0", ".,?!'\"1-()@/:_", "ABC2", "DEF3", "GHI4", "JKL5", "MNO6", "PQRS7", "TUV8", "WXYZ9"};

    private boolean skipNext;

    public final void keyPressed(int keyCode) {
        if (TextInput.useNativeInput && Platform.getInstance().hasNativeInput()) {
            super.keyPressed(keyCode);
            return;
        }
        if (!this.isEditable()) {
            return;
        }
        keyHeld = false;
        keyTime = System.currentTimeMillis();
        if (skipNext) {
            skipNext = false;
            super.keyPressed(keyCode);
            return;
        }
        if (handleKey(keyCode, false)) return;
        super.keyPressed(keyCode);
    }

    protected final void onRemoved() {
        this.getForm().removeFormListener(this);
        if (this.isEditing()) {
            if (predictive) {
                removeCommands(clearCommand, t9Command);
            } else {
                Form form = this.getForm();
                if (form != null) {
                    form.setSelectedCommand(previousCommand);
                }
                previousCommand = null;
            }
            keyHeld = false;
            setEditing(false);
        }
    }

    public final void onVisibility(boolean visible) {
        super.onVisibility(visible);
        if (!visible && this.isEditing()) {
            setEditing(false);
            if (predictive) {
                removeCommands(clearCommand, t9Command);
            } else {
                Form form = this.getForm();
                form.setSelectedCommand(previousCommand);
                previousCommand = null;
            }
            keyHeld = false;
        }
    }

    public final void keyRepeated(int keyCode) {
        if (TextInput.useNativeInput && Platform.getInstance().hasNativeInput()) {
            super.keyRepeated(keyCode);
            return;
        }
        if (isT9Enabled()) {
            super.keyRepeated(keyCode);
        }
    }

    public final void keyDown(int keyCode) {
        if (TextInput.useNativeInput && Platform.getInstance().hasNativeInput()) {
            super.keyDown(keyCode);
            return;
        }
        if (!isEditable()) {
            return;
        }
        keyHeld = true;
        pendingKey = keyCode;
        keyDownTime = System.currentTimeMillis();

        if (autoCaseEnabled && !t9On) {
            if ((keyCode >= 97 && keyCode <= 122) || (keyCode >= 65 && keyCode <= 90)) {
                t9On = t9Remembered = true;
            }
        }

        int keyType;
        boolean shouldSwapToEdit = false;

        if (!this.isEditing()) {
            if (isEditable()) {
                keyType = Platform.getInstance().getGameAction(keyCode);
                if (isT9Enabled()) {
                    if (keyCode > 0 || keyType == 8 || isEditKey(keyCode) || isSpecialKey(keyCode) ||
                        (numberFirst && (keyType == 2 || keyType == 5))) {
                        shouldSwapToEdit = true;
                    }
                } else if ((keyCode >= 48 && keyCode <= 57) || isEditKey(keyCode) || keyType == 8 ||
                           (numberFirst && (keyType == 2 || keyType == 5))) {
                    shouldSwapToEdit = true;
                }
            }

            if (shouldSwapToEdit) {
                setEditing(true);
                if (predictive) {
                    t9Command.setSelected(false);
                    clearCommand.setSelected(false);
                    previousCommand = swapCommands(clearCommand, t9Command);
                } else {
                    Form form = getForm();
                    if (form != null) {
                        previousCommand = form.getSelectedCommand();
                        form.setSelectedCommand(clearCommand);
                    }
                }
                return;
            }
        }

        keyType = Platform.getInstance().getGameAction(keyCode);
        handleNavigation(keyType);

        if (this.isEditing()) {
            keyType = Platform.getInstance().getGameAction(keyCode);
            boolean shouldSwapToPreedit = false;
            if (isT9Enabled()) {
                if (this.isSingleLine()) {
                    if (keyCode < 0 && (keyType == 8 || keyType == 1 || keyType == 6 || isSpecialKey(keyCode))) {
                        shouldSwapToPreedit = true;
                    }
                } else if (keyCode < 0 && keyType == 8) {
                    shouldSwapToPreedit = true;
                }
            } else if (this.isSingleLine()) {
                if (keyType == 8 || keyType == 1 || keyType == 6) {
                    shouldSwapToPreedit = true;
                }
            } else if (keyType == 8) {
                shouldSwapToPreedit = true;
            }

            if (shouldSwapToPreedit) {
                setEditing(false);
                if (predictive) {
                    removeCommands(clearCommand, t9Command);
                } else {
                    Form form = getForm();
                    if (form != null) {
                        form.setSelectedCommand(previousCommand);
                        previousCommand = null;
                    }
                }
                commitEdit();
                return;
            }
        }

        if (this.isEditing()) {
            return;
        }
        super.keyDown(keyCode);
    }

    private Command swapCommands(Command newCommand, Command replacementCommand) {
        Form form = this.getForm();
        if (form != null) {
            Command oldCommand = form.getSelectedCommand();
            if (oldCommand instanceof ModeCommand) {
                oldCommand = previousCommand;
            }
            if (restoreCommands && savedCommands == null) {
                savedCommands = new Command[form.getCommandCount()];
                for (int i = 0; i < savedCommands.length; ++i) {
                    savedCommands[i] = form.getCommand(i);
                }
                form.removeAllCommands();
                if (Platform.getInstance().hasMenuBar()) {
                    this.getForm().getMenuBar().setTitle(this.getCaption());
                    extraCommand = this.getForm().getCommand(0);
                }
            }
            form.insertCommand(newCommand, 0);
            form.insertCommand(replacementCommand, 0);
            form.setSelectedCommand(newCommand);
            return oldCommand;
        }
        return null;
    }

    protected final boolean isFocusable() {
        return true;
    }

    protected final void onActivate() {
        if (TextInput.useNativeInput && Platform.getInstance().hasNativeInput()) {
            super.onActivate();
            return;
        }
        if (!this.isEditing()) {
            setEditing(true);
            if (predictive) {
                t9Command.setSelected(false);
                clearCommand.setSelected(false);
                previousCommand = swapCommands(clearCommand, t9Command);
            } else {
                Form form = getForm();
                previousCommand = form.getSelectedCommand();
                form.setSelectedCommand(clearCommand);
            }
        } else if (this.isEditing()) {
            setEditing(false);
            if (predictive) {
                removeCommands(clearCommand, t9Command);
            } else {
                Form form = this.getForm();
                form.setSelectedCommand(previousCommand);
                previousCommand = null;
            }
            this.commitEdit();
        } else if (this.isEditing()) {
            return;
        }
    }

    private void removeCommands(Command cmd1, Command cmd2) {
        Form form = getForm();
        if (form != null) {
            form.removeCommand(cmd1);
            form.removeCommand(cmd2);
            if (extraCommand != null) {
                form.removeCommand(extraCommand);
            }
            form.setSelectedCommand(previousCommand);
            if (restoreCommands && savedCommands != null) {
                int i = savedCommands.length - 1;
                while (i >= 0) {
                    form.addCommand(savedCommands[i]);
                    --i;
                }
                savedCommands = null;
            }
        }
    }

    private boolean restoreCommands = defaultPredictive;

    final void onHide() {
        if (this.isEditing() || keyHeld || composing) {
            this.setEditing(false);
            Form form = this.getForm();
            if (form != null) {
                if (predictive) {
                    removeCommands(clearCommand, t9Command);
                } else {
                    form.setSelectedCommand(previousCommand);
                }
            }
            keyTime = System.currentTimeMillis();
            resetComposition();
            keyHeld = false;
            skipNext = false;
        }

        Form form = this.getForm();
        if (form != null) {
            if (form.getFocusedItem() instanceof TextInput) {
                return;
            }
            if (form.getFocusedItem() instanceof Icon &&
                Platform.getInstance().hasNativeInput()) {
                return;
            }
            Platform.getInstance().setNativeInputActive(false);
        }
    }

    final void onShow() {
        this.keyTime = System.currentTimeMillis();
        keyHeld = false;
        skipNext = false;
    }

    public final void paintBody(Painter g) {
        UiManager.getInstance().getTheme().paintField(g, this);
        if (blinkOn && this.hasFocus() && this.isEditable()) {
            UiManager.getInstance().getTheme().paintCaret(g, this);
        }
        paintContent(g);
    }

    protected final Renderer getRenderer() {
        if (this.isSingleLine()) {
            return UiManager.getInstance().getTheme().getRenderer(this);
        }
        return UiManager.getInstance().getTheme().getRenderer(this, true);
    }

    final void onLayoutChanged() {
        super.onLayoutChanged();
        boolean rtl = this.isRightToLeft();
        this.forwardKey = rtl ? 2 : 5;
        this.backKey = rtl ? 5 : 2;
        this.getForm().addFormListener(this);
    }

    private boolean blinkOn = true;
    private int blinkOnMs = 800;
    private long toggleTime = System.currentTimeMillis();
    private int blinkOffMs = 200;
    private int commitDelay = 1000;

    public final boolean tick() {
        boolean result = super.tick();
        if (this.hasFocus()) {
            long now = System.currentTimeMillis();
            if (blinkOn) {
                if (now - toggleTime > blinkOnMs) {
                    toggleTime = now;
                    blinkOn = false;
                    return true;
                }
            } else {
                if (now - toggleTime > blinkOffMs) {
                    toggleTime = now;
                    blinkOn = true;
                    return true;
                }
            }
            if (keyHeld) {
                // a key held for 800 ms counts as a long press
                if (now - keyDownTime >= 800L) {
                    keyHeld = false;
                    int heldKey = pendingKey;
                    this.skipNext = true;
                    handleKey(heldKey, true);
                    int heldType = Platform.getInstance().getGameAction(heldKey);
                    handleNavigation(heldType);
                }
            } else if (composing && (now - keyTime > commitDelay)) {
                resetComposition();
            }
        } else {
            blinkOn = false;
        }
        return result;
    }

    public final void handlePointer(int px, int py) {
        if (TextInput.useNativeInput && Platform.getInstance().hasNativeInput()) {
            super.handlePointer(px, py);
            return;
        }
        int lineHeight = this.getMargins().getFont().getHeight() + this.getLineSpacing();
        lineIndex = (py - this.getContentY()) / lineHeight;
        lineIndex = Math.min(lineIndex, getLineCount() - 1);

        String currentLine = this.getLine(lineIndex);
        int charCount = currentLine.length();
        int bestPos = 0;
        Font font = this.getMargins().getFont();
        int relX = px - this.getTextOffsetX();

        for (int i = 0; i < charCount; ++i) {
            if (relX <= font.substringWidth(currentLine, 0, i)) {
                break;
            }
            bestPos = i;
        }
        if (bestPos == charCount - 1 && font.stringWidth(currentLine) < relX) {
            bestPos = charCount;
        }
        caretOffset = bestPos;

        if (!this.isEditable()) {
            return;
        }
        super.handlePointer(relX, py);
    }

    public final boolean isPredictive() {
        return this.predictive;
    }

    public final void setPredictive(boolean enabled) {
        this.predictive = enabled;
    }

    private void updateCaret(int action, int pos) {
        if (caretListener != null) {
            caretListener.caretMoved(pos, action);
        }
    }

    final void setTextAndCaret(String text) {
        super.setTextAndCaret(text);
        this.setCursor(text.length());
    }

    static long setActivityTime(TextInput input, long time) {
        input.keyTime = time;
        return time;
    }

    static boolean clearKeyPending(TextInput input, boolean val) {
        input.keyHeld = false;
        return false;
    }

    static boolean clearSkipFlag(TextInput input, boolean val) {
        input.skipNext = false;
        return false;
    }
}
