/*
 * Wraps one target object, plus an int tag, behind many callback and data interfaces. Each method
 * casts target to the type it needs: BarcodeData, ContentInfo, XmlPullParserFactory,
 * MutableOptions, SyncCaptureSession, FaceSession, WheelDatePicker, ActionMenuView or Toolbar,
 * ScannerConfig, or MultiDelegate for headers. Calling a method whose type does not match the
 * wrapped object throws ClassCastException, so callers must pair each instance with the methods
 * for its target. The tag changes behavior only in the int constructor, toString, onMenuPrepared
 * and dispatchMenuItem. The barcode getters copy nullable records into info objects. The header
 * methods build a multi-valued map stored in the MultiDelegate's state.
 */
package app.wrapper;


import android.content.ClipData;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import async.ResultCallback;

import barcode.AddressRecord;
import barcode.AltConfigRecord;
import barcode.BarcodeData;
import barcode.CalendarEvent;
import barcode.DetailRecord;
import barcode.ItemRecord;
import barcode.ModelType;
import barcode.NameRecord;
import barcode.ResultRecord;
import barcode.ScanResultSource;
import barcode.ScannerConfig;
import barcode.ScannerSettings;
import barcode.SecondaryUrlRecord;
import barcode.SignRecord;
import barcode.UnionPayRecord;
import barcode.UrlRecord;

import callbacks.MenuCallbackAdapter;

import camera.OptionsBuilder;

import card.CalendarDateTime;

import collect.Checks;
import collect.EntryMap;
import collect.ListValueBuilder;
import collect.ValueBuilder;

import com.veldavan.face.nfc.ui.widget.wheelpiker.WheelDatePicker;

import common.MultiDelegate;
import common.TaggedBox;

import config.DeferrableSurface;
import config.MutableOptions;
import config.Option;
import config.OptionPriority;

import content.ContentInfoSource;

import device.ModelSelector;

import error.ParseFailure;

import face.FaceSession;

import faceverify.PairFaceCallback;

import holder.ValueHolder;

import info.AddressInfo;
import info.DetailInfo;
import info.ItemInfo;
import info.SignInfo;
import info.UnionPayInfo;

import interop.CaptureOptions;

import io.SourceInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import link.UrlInfo;

import loader.Parser;

import manifest.ManifestParser;

import menu.MenuModel;
import menu.MenuCallback;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import picker.ItemSelectedListener;
import picker.PickerView;

import session.SessionRepository;
import session.SyncCaptureSession;


import supply.ValueSupplier;

import support.ItemClickListener;
import support.OverflowPresenter;
import support.ResultInfo;
import support.ToolbarItemListener;
import support.ToolbarMenuListener;

import util.Text;

import view.ContentWrapper;
import view.MenuListener;

public final class TaggedDelegate implements
        PairFaceCallback,
        MenuCallback,
        Parser,
        OptionsBuilder,
        ContentInfoSource,
        ResultCallback,
        ScanResultSource,
        ValueSupplier,
        ContentWrapper,
        ItemSelectedListener {

    /**
     * Public and mutable. It is read by toString and by the two menu methods, so changing it after
     * construction changes which branch those methods take.
     */
    public int tag;
    /**
     * The wrapped object. Its runtime type decides which interface methods can be called without a
     * ClassCastException.
     */
    public final Object target;

    /**
     * Stores both values without checks, so target may be null, and the tag need not match the
     * target's type.
     */
    public TaggedDelegate(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    // The tag selects which object this instance creates and wraps.
    public TaggedDelegate(int target) {
        tag = target;
        // Worked cases: 5 gives a new XmlPullParserFactory, 6 gives an AtomicBoolean set to false,
        // 7 gives an empty MutableOptions. Any other value, for example 2, gives a MultiDelegate
        // built with 29, which is the shape addHeader expects.
        switch (target) {
            case 5:
                try {
                    this.target = XmlPullParserFactory.newInstance();
                    break;
                } catch (XmlPullParserException e) {
                    // Turns the checked factory failure into an unchecked one, so the constructor
                    // needs no throws clause and never finishes with target unset.
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
            case 6:
                this.target = new AtomicBoolean(false);
                break;
            case 7:
                this.target = MutableOptions.create();
                break;
            default:
                this.target = new MultiDelegate(29);
                break;
        }
    }

    /**
     * this(2) must run first, because it leaves a MultiDelegate in target for addHeader to cast.
     * The method argument goes under User-Agent and cseq under CSeq as a decimal string. Session
     * is added only for a non-null url, so a null url leaves that header absent instead of failing
     * on trim inside addHeader.
     */
    public TaggedDelegate(String method, String url, int cseq) {
        this(2);
        addHeader("User-Agent", method);
        addHeader("CSeq", String.valueOf(cseq));
        if (url != null)
            addHeader("Session", url);
    }

    /**
     * Sets tag 13, which toString relies on. A null argument throws NullPointerException before
     * target is assigned.
     */
    public TaggedDelegate(ContentInfo target) {
        tag = 13;
        Objects.requireNonNull(target);
        this.target = target;
    }

    @Override
    public Object parseXml(Uri uri, SourceInputStream stream) throws IOException {
        try {
            // Needs the tag-5 factory target. A new parser is made on each call, so calls share no
            // parser state. The null encoding passed next lets the parser work out the encoding
            // from the stream itself.
            XmlPullParser parser = ((XmlPullParserFactory) this.target).newPullParser();
            parser.setInput(stream, null);
            return new ManifestParser(uri.toString()).parse(parser);
        } catch (XmlPullParserException e) {
            // An IOException wrapped as the parser exception's detail is rethrown as itself, so
            // I/O errors reach callers as IOException. Every other parse error becomes a
            // ParseFailure with no message.
            if (e.getDetail() instanceof IOException) {
                throw (IOException) e.getDetail();
            }
            throw ParseFailure.of(null, e);
        }
    }

    @Override
    public ResultInfo getResultInfo() {
        // Returns null when the barcode has no result record. Otherwise every list in the result
        // is non-null, even when its source array is missing.
        ResultRecord record = ((BarcodeData) target).resultRecord;
        if (record == null) {
            return null;
        }
        TaggedRecord cardinfo = null;
        NameRecord qrcodeinfo = record.nameRecord;
        if (qrcodeinfo != null) {
            // The name record maps to a TaggedRecord only when present; without it the result's
            // first field is null.
            cardinfo = new TaggedRecord(
                    qrcodeinfo.full,
                    qrcodeinfo.phonetic,
                    qrcodeinfo.prefix,
                    qrcodeinfo.first,
                    qrcodeinfo.middle,
                    qrcodeinfo.last,
                    qrcodeinfo.suffix,
                    8
            );
        }
        List<ItemInfo> carrierList = new ArrayList<>();
        ItemRecord[] carrierinfos = record.items;
        if (carrierinfos != null) {
            // Null array entries are skipped, so an array holding one null and two records yields
            // a list of size 2.
            for (ItemRecord carrierinfo : carrierinfos) {
                if (carrierinfo != null) {
                    carrierList.add(new ItemInfo(carrierinfo.value, carrierinfo.type));
                }
            }
        }
        List<AddressInfo> ncnInfoList = new ArrayList<>();
        AddressRecord[] ncninfo = record.addresses;
        if (ncninfo != null) {
            for (AddressRecord address : ncninfo) {
                if (address != null) {
                    ncnInfoList.add(
                            new AddressInfo(
                                    address.type,
                                    address.address,
                                    address.subject,
                                    address.body
                            )
                    );
                }
            }
        }
        // Arrays.asList gives a fixed-size list backed by record.links itself, while a missing
        // array gives an empty, growable ArrayList.
        List<String> links = record.links != null ? Arrays.asList(record.links) : new ArrayList<>();
        List<UnionPayInfo> unionPayList = new ArrayList<>();
        UnionPayRecord[] unionpayinfos = record.unionPays;
        if (unionpayinfos != null) {
            for (UnionPayRecord unionPay : unionpayinfos) {
                if (unionPay != null) {
                    unionPayList.add(
                            new UnionPayInfo(
                                    unionPay.type,
                                    unionPay.lines
                            )
                    );
                }
            }
        }
        return new ResultInfo(
                cardinfo,
                record.primaryText,
                record.secondaryText,
                carrierList,
                ncnInfoList,
                links,
                unionPayList
        );
    }

    @Override
    public AddressInfo getAddressInfo() {
        AddressInfo info = null;
        // As with the other single-record getters below, returns null when the record is absent;
        // otherwise it copies the fields one-to-one.
        AddressRecord addressInfo = ((BarcodeData) target).addressRecord;
        if (addressInfo != null) {
            info = new AddressInfo(
                    addressInfo.type,
                    addressInfo.address,
                    addressInfo.subject,
                    addressInfo.body
            );
        }
        return info;
    }

    @Override
    public SignInfo getSignInfo() {
        SignInfo hkinfo = null;
        SignRecord signRecord = ((BarcodeData) target).signRecord;
        if (signRecord != null) {
            hkinfo = new SignInfo(
                    signRecord.first,
                    signRecord.second
            );
        }
        return hkinfo;
    }

    @Override
    public void adjustMonth(PickerView picker, Object obj) {
        WheelDatePicker wheelDateP = (WheelDatePicker) target;
        // Acts only when the selected year is at or past limitYear, and obj must parse as an int
        // or NumberFormatException is thrown. With limitMonth 6 and limitDay 15: day 20 with
        // current month 5 gives 5+1 >= 6, so month 5 is selected. Day 15 with current month 6
        // selects 6. Days under 15 change nothing.
        if (wheelDateP.yearPicker.getCurrentYear() >= wheelDateP.limitYear) {
            if (Integer.parseInt(obj.toString()) > wheelDateP.limitDay) {
                if ((wheelDateP.monthPicker.getCurrentMonth() + 1) >= wheelDateP.limitMonth) {
                    wheelDateP.monthPicker.setSelectedMonth(wheelDateP.limitMonth - 1);
                }
            } else if (Integer.parseInt(obj.toString()) == wheelDateP.limitDay) {
                if (wheelDateP.monthPicker.getCurrentMonth() >= wheelDateP.limitMonth) {
                    wheelDateP.monthPicker.setSelectedMonth(wheelDateP.limitMonth);
                }
            }
        }
    }

    /**
     * A successful result needs no action; only failure triggers cleanup.
     */
    @Override
    public void onSuccess(Object obj) {
    }

    @Override
    public void onFailure(Throwable t) {
        // Targets a SyncCaptureSession. The session's held surfaces are released under its lock
        // and the list is then set to null, so a repeat call does not release them again.
        SyncCaptureSession session = (SyncCaptureSession) target;
        synchronized (session.lock) {
            List<DeferrableSurface> surfaces = session.heldSurfaces;
            if (surfaces != null) {
                for (DeferrableSurface surface : surfaces) {
                    surface.release();
                }
                session.heldSurfaces = null;
            }
        }
        // Shutdown runs outside the session lock, after the surfaces are released.
        session.opener.shutdown();
        SessionRepository repository = session.repository;
        // Release every session created before this one.
        for (SyncCaptureSession other : repository.getSessionsSnapshot()) {
            // If the session is not in the snapshot, the loop never breaks and cleans up every
            // session in it.
            if (other == session) {
                break;
            }
            synchronized (other.lock) {
                List<DeferrableSurface> surfaces = other.heldSurfaces;
                if (surfaces != null) {
                    for (DeferrableSurface surface : surfaces) {
                        surface.release();
                    }
                    other.heldSurfaces = null;
                }
            }
            other.opener.shutdown();
        }
        // Removal happens under the repository lock, separate from each session's own lock.
        synchronized (repository.lock) {
            repository.sessions.remove(session);
        }
    }

    /**
     * Turns a camera2 request key into an Option and inserts the value at the given priority into
     * the tag-7 MutableOptions target.
     */
    public void setCaptureOption(CaptureRequest.Key key, Object obj, OptionPriority priority) {
        Option option = CaptureOptions.keyToOption(key);
        ((MutableOptions) target).insertOption(option, priority, obj);
    }

    @Override
    public MutableOptions getOptionsBundle() {
        // Returns the live MutableOptions, so setCaptureOption calls made later still show in the
        // bundle.
        return (MutableOptions) target;
    }

    /**
     * The message is ignored. The rotation comes from the first face of the first pair, so pairs
     * and that pair's faceInfos must each hold at least one entry.
     */
    @Override
    public void onPairUpdate(String pairId, String message) {
        ((FaceSession) target).update(pairId, ((FaceSession) target).pairs.get(0).faceInfos.get(0).frame.rotation);
    }

    @Override
    public void resetCallback() {
        ((FaceSession) target).update(null, 0);
    }

    @Override
    public UrlInfo getUrl() {
        UrlInfo h5resiurl = null;
        UrlRecord ResIUrl = ((BarcodeData) target).url;
        if (ResIUrl != null) {
            h5resiurl = new UrlInfo(ResIUrl.title, ResIUrl.address, 4);
        }
        return h5resiurl;
    }

    @Override
    public int getFlagBits() {
        // Reads through get(), which returns target, so the target must be a ContentInfo.
        return ((ContentInfo) get()).getFlags();
    }

    @Override
    public UrlInfo getSecondaryUrl() {
        UrlInfo mplsurlinfo = null;
        SecondaryUrlRecord SecondaryUrl = ((BarcodeData) target).secondaryUrl;
        if (SecondaryUrl != null) {
            mplsurlinfo = new UrlInfo(SecondaryUrl.title, SecondaryUrl.address, 3);
        }
        return mplsurlinfo;
    }

    @Override
    public DetailInfo getDetailInfo() {
        DetailInfo custominfo = null;
        DetailRecord detail = ((BarcodeData) target).detailRecord;
        if (detail != null) {
            custominfo = new DetailInfo(
                    detail.documentType,
                    detail.firstName,
                    detail.middleName,
                    detail.lastName,
                    detail.gender,
                    detail.street,
                    detail.city,
                    detail.state,
                    detail.zip,
                    detail.birthDate,
                    detail.issueDate,
                    detail.expiryDate,
                    detail.number,
                    detail.country
            );
        }
        return custominfo;
    }

    /**
     * Elements are cast to String. The split limit of 2 keeps later colons in the value:
     * "Host:a:b" gives "Host" and "a:b", and "Range: npt=0-" loses only the one space after the
     * colon. Entries with no colon are skipped without an error.
     */
    public void addHeaders(List headers) {
        for (int i = 0; i < headers.size(); i++) {
            String header = (String) headers.get(i);
            String[] parts = header.split(":\\s?", 2);
            if (parts.length == 2) {
                addHeader(parts[0], parts[1]);
            }
        }
    }

    @Override
    public ValueHolder getAltConfig() {
        ValueHolder holder = null;
        AltConfigRecord ResIAltConfig = ((BarcodeData) target).altConfig;
        if (ResIAltConfig != null) {
            holder = new ValueHolder(
                    ResIAltConfig.first,
                    ResIAltConfig.second,
                    ResIAltConfig.third
            );
        }
        return holder;
    }

    @Override
    public ValueHolder buildImageConfig() {
        // The model type is chosen by ModelSelector at each call, so two calls can give different
        // values. The ScannerConfig target is placed in a TaggedBox wrapped by ScannerSettings.
        TaggedRecord customConfig = new TaggedRecord(4);
        customConfig.modelType = ModelSelector.preferThick() ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
        TaggedBox box = new TaggedBox(13, false);
        box.content = (ScannerConfig) target;
        customConfig.options = new ScannerSettings(box);
        return new ValueHolder(customConfig, 0);
    }

    @Override
    public ItemInfo getPrimaryItem() {
        ItemInfo type = null;
        ItemRecord typeinfo = ((BarcodeData) target).primaryItem;
        if (typeinfo != null) {
            type = new ItemInfo(
                    typeinfo.value,
                    typeinfo.type
            );
        }
        return type;
    }

    @Override
    public Object get() {
        return target;
    }

    @Override
    public String toString() {
        // Only tag 13 gets the ContentInfo-style text. Every other tag falls back to Object's
        // identity string.
        switch (tag) {
            case 13:
                return "ContentInfoCompat{" + (ContentInfo) target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void onMenuPrepared(MenuModel menu) {
        switch (tag) {
            case 3: {
                MenuCallback callback = ((ActionMenuView) target).menuCallback;
                // With no menu callback, case 3 does nothing.
                if (callback != null) {
                    callback.onMenuPrepared(menu);
                    break;
                }
            }
            break;
            default: {
                // Every tag other than 3 assumes a Toolbar target.
                Toolbar toolbar = (Toolbar) target;
                OverflowPresenter presenter = toolbar.menuView.presenter;
                // Listeners are notified only when there is no overflow presenter or it is not
                // showing. Forwarding to menuCallback happens in either case.
                if (presenter == null || !presenter.isShowing()) {
                    for (MenuListener listener :
                            toolbar.menuHostHelper.providers) {
                        ((androidx.fragment.app.OptionsMenuListener) listener).host.dispatchPrepareOptionsMenu();
                    }
                }
                // The toolbar's own callback is forwarded to last, after the providers.
                MultiDelegate value = toolbar.menuCallback;
                if (value != null) {
                    value.onMenuPrepared(menu);
                }
            }
            break;
        }
    }

    @Override
    public boolean dispatchMenuItem(MenuModel menu, MenuItem menuItem) {
        switch (tag) {
            case 3: {
                ItemClickListener listener = ((ActionMenuView) target).onMenuItemClickListener;
                // Case 3 returns false when the ActionMenuView has no click listener. Otherwise
                // the listener must be a ToolbarMenuListener, since its toolbar is read through a
                // cast.
                boolean value = false;
                if (listener != null) {
                    Toolbar toolbar = ((ToolbarMenuListener) listener).toolbar;
                    boolean handled;
                    // When menuHostHelper.onMenuItemSelected() reports true, the item counts as
                    // handled without reaching the window callback.
                    if (toolbar.menuHostHelper.onMenuItemSelected()) {
                        handled = true;
                    } else {
                        ToolbarItemListener itemListener = toolbar.onMenuItemClickListener;
                        // Without a toolbar item listener the result is false. With one, the item
                        // goes to the window callback as an options-panel selection, and the
                        // listener must be a MenuCallbackAdapter.
                        handled = itemListener != null
                                ? ((MenuCallbackAdapter) itemListener).actionBar.decorToolbar.windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem)
                                : false;
                    }
                    if (handled) {
                        value = true;
                    }
                }
                return value;
            }
            default:
                MultiDelegate value = ((Toolbar) target).menuCallback;
                // Other tags hand the item to the toolbar's menu callback, if it has one.
                return value != null && value.dispatchMenuItem(menu, menuItem);
        }
    }

    @Override
    public int getSourceId() {
        // The getters from here to asContentInfo need the tag-13 ContentInfo target.
        return ((ContentInfo) target).getSource();
    }

    @Override
    public ClipData getClipData() {
        return ((ContentInfo) target).getClip();
    }

    @Override
    public int getFormat() {
        // The barcode getters below return the BarcodeData fields directly.
        return ((BarcodeData) target).format;
    }

    @Override
    public ContentInfo asContentInfo() {
        return (ContentInfo) target;
    }

    @Override
    public String getTitle() {
        return ((BarcodeData) target).title;
    }

    @Override
    public String getText() {
        return ((BarcodeData) target).text;
    }


    @Override
    public byte[] getData() {
        // Returns the stored array itself, so changes made by a caller show in the wrapped
        // barcode.
        return ((BarcodeData) target).data;
    }

    @Override
    public Point[] getCorners() {
        return ((BarcodeData) target).corners;
    }

    @Override
    public TaggedRecord getCalendarEvent() {
        TaggedRecord info = null;
        CalendarEvent event = ((BarcodeData) target).calendarEvent;
        if (event != null) {
            CalendarDateTime start;
            // Each part is checked separately, so either entry may be null on its own.
            if (event.start == null) {
                start = null;
            } else {
                start = new CalendarDateTime(
                        event.start.rawValue,
                        1
                );
            }
            CalendarDateTime end = null;
            if (event.end != null) {
                end = new CalendarDateTime(
                        event.end.rawValue,
                        1
                );
            }
            info = new TaggedRecord(
                    event.title,
                    event.description,
                    event.location,
                    event.organizer,
                    event.status,
                    start,
                    end,
                    7
            );
        }
        return info;
    }

    @Override
    public Rect getBounds() {
        // Takes the minimum and maximum x and y over all corners. Corners (10,20), (50,15),
        // (45,60) and (5,55) give left 5, top 15, right 50 and bottom 60. Null corners give null.
        // An empty array leaves the sentinels, giving left MAX_VALUE and right MIN_VALUE. A null
        // point throws NullPointerException.
        Point[] corners = getCorners();
        Rect region = null;
        if (corners != null) {
            int left = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE;
            int top = Integer.MAX_VALUE;
            int bottom = Integer.MIN_VALUE;
            for (Point cornerPoint : corners) {
                left = Math.min(left, cornerPoint.x);
                right = Math.max(right, cornerPoint.x);
                top = Math.min(top, cornerPoint.y);
                bottom = Math.max(bottom, cornerPoint.y);
            }
            region = new Rect(left, top, right, bottom);
        }
        return region;
    }

    @Override
    public int getCode() {
        return ((BarcodeData) target).code;
    }

    public void addHeader(String name, String value) {
        // The name is trimmed and passed through Text.normalize, and the value is only trimmed. A
        // null name or value throws on trim.
        String nameStr = Text.normalize(name.trim());
        String valueStr = value.trim();
        // Needs a MultiDelegate target, which only the int and header constructors create.
        MultiDelegate headers = (MultiDelegate) target;
        Objects.requireNonNull(headers);
        Checks.requireEntry(nameStr, valueStr);
        EntryMap entries = (EntryMap) headers.state;
        // The EntryMap is created lazily, on the first header, and stored back into the delegate's
        // state.
        if (entries == null) {
            entries = EntryMap.create();
            headers.state = entries;
        }
        // Values are grouped per normalized name. A repeated name appends to its builder instead
        // of replacing it, so adding CSeq twice keeps both values in order.
        ValueBuilder builder = (ValueBuilder) entries.get(nameStr);
        if (builder == null) {
            Checks.requireNonNegative(4, "expectedSize");
            // Each new name gets a list builder sized for 4 values; the size is checked as
            // non-negative first.
            builder = new ListValueBuilder(4);
            EntryMap entries1 = (EntryMap) headers.state;
            if (entries1 == null) {
                entries1 = EntryMap.create();
                headers.state = entries1;
            }
            entries1.put(nameStr, builder);
        }
        builder.add(valueStr);
    }
}
