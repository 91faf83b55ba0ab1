# Writes the engine's assets as plain placeholder art: materials/, data/, stages/, frameinfo/, font/,
# images/ (formats: importers/*, menu/MeshHolder, common/Drawer, m3g/FontManager, loaddata/LoadData).
# Run by hand: /usr/bin/python3 tools/make_assets.py (needs PIL); then runs tools/make_levels.py.
import colorsys, math, os, struct, sys
from PIL import Image, ImageDraw, ImageFont

TOOLS = os.path.dirname(os.path.abspath(__file__))
ASSETS_DIR = os.path.normpath(os.path.join(TOOLS, '..', 'src', 'main', 'assets'))
DJ = '/usr/share/fonts/truetype/dejavu/DejaVuSans%s.ttf'
P = struct.pack
FONTS = {}


def font(px, bold=True):
	k = (max(4, int(px)), bold)
	if k not in FONTS:
		FONTS[k] = ImageFont.truetype(DJ % ('-Bold' if bold else ''), k[0])
	return FONTS[k]


def out(path, data):
	p = os.path.join(ASSETS_DIR, path)
	os.makedirs(os.path.dirname(p), exist_ok=True)
	with open(p, 'wb') as f:
		f.write(data)


def nm(s):  # 4-char name = 4 x readChar
	return s.encode('utf-16-be')


def rgb(c, a=255):
	return tuple(int(c[i:i + 2], 16) for i in (1, 3, 5)) + (a,)


def hue(i, n, s=0.65, v=0.9):
	return '#%02x%02x%02x' % tuple(int(255 * c) for c in colorsys.hsv_to_rgb(i / n, s, v))


# ---------------------------------------------------------------- cell painting
def label(d, x, y, w, h, text, col='#ffffff', bold=True):
	lines = text.split('\n')
	fs = h * 0.42 / len(lines) if len(lines) > 1 else h * 0.36
	while fs > 5:
		f = font(fs, bold)
		if max(d.textlength(t, font=f) for t in lines) <= w * 0.9:
			break
		fs -= 1
	f = font(fs, bold)
	d.multiline_text((x + w / 2, y + h / 2), text, font=f, fill=rgb(col), anchor='mm', align='center', spacing=2,
		stroke_width=max(1, int(fs) // 12), stroke_fill=(0, 0, 0, 255))


def paint(im, x, y, w, h, v, s):
	# v = (fill, label, shape[, res, custom]); shape r rounded, c ellipse, s square, d rhombus, n empty
	d = ImageDraw.Draw(im)
	fill, text, shape = v[0], v[1], v[2]
	ow = max(1, round(2 * s))
	box = (x, y, x + w - 1, y + h - 1)
	a = 255
	if fill.startswith('#') and len(fill) == 9:
		fill, a = fill[:7], int(fill[7:], 16)
	oc = (230, 240, 255, a) if shape != 's' else None
	if shape == 'r':
		d.rounded_rectangle(box, radius=min(w, h) * 0.22, fill=rgb(fill, a), outline=oc, width=ow)
	elif shape == 'c':
		d.ellipse(box, fill=rgb(fill, a), outline=oc, width=ow)
	elif shape == 's':
		d.rectangle(box, fill=rgb(fill, a))
	elif shape == 'd':
		d.polygon([(x + w / 2, y), (x + w - 1, y + h / 2), (x + w / 2, y + h - 1), (x, y + h / 2)], fill=rgb(fill), outline=(255, 255, 255, 255))
	if len(v) > 4 and v[4]:
		v[4](d, x, y, w, h, s)
	if text:
		label(d, x, y, w, h, text)


def pack(cells, W, H, y0=0):
	# cells: {key: (w, h)} in px; shelf packing; returns {key: (x, y)} or None
	pos, x, y, sh = {}, 1, y0 + 1, 0
	for k, (w, h) in sorted(cells.items(), key=lambda t: (-t[1][1], -t[1][0])):
		if x + w + 1 > W:
			x, y, sh = 1, y + sh + 2, 0
		if y + h + 1 > H:
			return None
		pos[k] = (x, y)
		x, sh = x + w + 2, max(sh, h)
	return pos


class Atlas:
	# one texture key: cells packed once at base size, drawn at 1x (and 2x for the hd copy)
	def __init__(self, S, y0=0):
		self.S, self.y0, self.req, self.uv = S, y0, {}, {}

	def cell(self, w, h, v):
		k = (round(w), round(h), v)
		self.req[k] = 1
		return k

	def build(self):
		g = 1.0
		while True:
			sz = {k: (max(2, math.ceil(k[0] * k[2][3] * g)), max(2, math.ceil(k[1] * k[2][3] * g))) for k in self.req}
			pos = pack(sz, self.S, self.S, self.y0)
			if pos:
				break
			g *= 0.95
		self.pos, self.sz, S = pos, sz, self.S
		for k, (x, y) in pos.items():
			w, h = sz[k]
			self.uv[k] = ((x + .5) / S, (y + .5) / S, (x + w - .5) / S, (y + h - .5) / S)
		print('atlas %d: scale %.2f, %d cells' % (S, g, len(pos)))

	def draw(self, k, base=None):
		S = self.S * k
		im = base.resize((S, S)) if base else Image.new('RGBA', (S, S), (0, 0, 0, 0))
		for key, (x, y) in self.pos.items():
			w, h = self.sz[key]
			paint(im, x * k, y * k, w * k, h * k, key[2], w * k / key[0])
		return im


# ---------------------------------------------------------------- colours and custom drawings
GRN, BLUE, RED, GOLD, TEAL, VIO, SLATE, ORG, PURP, OLIVE, PINK, PANEL = ('#3a9a3a', '#2f6db5', '#b53a3a',
	'#b8902a', '#2a8c8c', '#6a4c93', '#56708a', '#c9781e', '#7a4ab5', '#7a8a2a', '#d04a8a', '#1f3550e8')
BIRDS = ['#e53030', '#3060e0', '#30b040', '#f0d020', '#70e0e0', '#f080f0', '#f0f0f0', '#5a5a5a', '#a0602a']


def v(fill, text='', shape='r', res=1.0, fn=None):
	return (fill, text, shape, res, fn)


def c_profile(d, x, y, w, h, s):
	for x0, t in ((210, 'EDIT'), (257, 'DEL')):
		d.line((x + x0 * s, y + 4 * s, x + x0 * s, y + h - 4 * s), fill=(230, 240, 255, 255), width=max(1, round(s)))
		label(d, x + x0 * s, y, 47 * s, h, t)


def c_input(d, x, y, w, h, s):
	label(d, x + 272 * s, y, 46 * s, h, 'DEL')


def c_bar(fx, heart):
	def f(d, x, y, w, h, s):
		d.rectangle((x + fx * s, y + 8 * s, x + 222 * s, y + 30 * s), fill=(10, 16, 24, 255))
		if heart:
			d.ellipse((x + 6 * s, y + 11 * s, x + 22 * s, y + 27 * s), fill=rgb('#e03040'))
	return f


def c_icon(col):
	return lambda d, x, y, w, h, s: d.ellipse((x + 4 * s, y + 11 * s, x + 20 * s, y + 27 * s), fill=rgb(col), outline=(0, 0, 0, 255))


def c_track(d, x, y, w, h, s):
	d.rounded_rectangle((x + 8 * s, y + 46 * s, x + w - 8 * s, y + 54 * s), radius=4 * s, fill=(20, 30, 40, 255))


def c_sun(d, x, y, w, h, s):
	cx, cy = x + w / 2, y + h / 2
	for i in range(12):
		a = i * math.pi / 6
		d.polygon([(cx + 60 * s * math.cos(a - .12), cy + 60 * s * math.sin(a - .12)), (cx + 190 * s * math.cos(a), cy + 190 * s * math.sin(a)),
			(cx + 60 * s * math.cos(a + .12), cy + 60 * s * math.sin(a + .12))], fill=(255, 210, 60, 255))
	d.ellipse((cx - 95 * s, cy - 95 * s, cx + 95 * s, cy + 95 * s), fill=(255, 220, 70, 255), outline=(255, 160, 40, 255), width=max(1, round(4 * s)))


def c_clouds(d, x, y, w, h, s):
	for cx, cy, r in ((90, 80, 60), (170, 60, 70), (260, 90, 55), (400, 70, 50), (460, 100, 40)):
		d.ellipse((x + (cx - r * 1.3) * s, y + (cy - r * .8) * s, x + (cx + r * 1.3) * s, y + (cy + r * .8) * s), fill=(255, 255, 255, 235))


def c_trees(d, x, y, w, h, s):
	for cx, r in ((70, 95), (200, 120), (330, 100), (460, 80)):
		d.rectangle((x + (cx - 8) * s, y + (h / s - 70) * s, x + (cx + 8) * s, y + h), fill=(110, 70, 30, 255))
		d.ellipse((x + (cx - r * .8) * s, y + (262 - 60 - 2 * r) * s, x + (cx + r * .8) * s, y + (262 - 50) * s), fill=(40, 120, 50, 255))


def c_pole(d, x, y, w, h, s):
	d.rectangle((x + 760 * s, y + 40 * s, x + 790 * s, y + h), fill=(110, 75, 40, 255))
	d.rectangle((x + 700 * s, y + 70 * s, x + 848 * s, y + 84 * s), fill=(110, 75, 40, 255))
	for yy in (78, 120):
		d.line((x, y + (yy + 160) * s, x + 775 * s, y + yy * s), fill=(30, 30, 30, 255), width=max(1, round(4 * s)))


CAB = (380, 90, 100, 60)  # bird box on the cable (o764), x, y down from the top-left


def c_cable(d, x, y, w, h, s):
	d.line((x, y + 130 * s, x + w, y + 175 * s), fill=(30, 30, 30, 255), width=max(1, round(5 * s)))
	bx, by, bw, bh = CAB
	d.ellipse((x + (bx + 15) * s, y + (by - 5) * s, x + (bx + 85) * s, y + (by + 65) * s), fill=rgb(BIRDS[0]), outline=(0, 0, 0, 255), width=max(1, round(3 * s)))
	label(d, x + bx * s, y + by * s, bw * s, bh * s, 'QUICK\nPLAY')


def c_logo(d, x, y, w, h, s):
	for i in range(3):
		d.ellipse((x + (60 + i * 75) * s, y + 70 * s, x + (120 + i * 75) * s, y + 130 * s), fill=rgb(BIRDS[i]), outline=(0, 0, 0, 255))


def c_mouth(d, x, y, w, h, s):
	d.ellipse((x + 10 * s, y + 14 * s, x + 24 * s, y + 28 * s), fill=(255, 255, 255, 255))
	d.ellipse((x + 32 * s, y + 14 * s, x + 46 * s, y + 28 * s), fill=(255, 255, 255, 255))


# ---------------------------------------------------------------- objects (MeshHolder constants)
# kids: ('m', id, x, y, w, h, visual[, layer[, pivot]]) | ('t', id, x, y, w, h) | ('x', id, cx, cy, w, h[, align])
# x, y measured from the object box's top-left, y down; anchor = local (x, y) of that corner
TL, C = lambda W, H: (0, 0), lambda W, H: (-W / 2, H / 2)
TC, TR, BR = lambda W, H: (-W / 2, 0), lambda W, H: (-W, 0), lambda W, H: (-W, H)


def B(w, h, col, text='', ta=None, shape='r'):
	k = [('m', 1000, 0, 0, w, h, v(col, text, shape)), ('t', 2000, 0, 0, w, h)]
	if ta is not None:
		k.append(('x', 3000, w / 2, ta, w - 16, 15, 5))
	return k


def bonus(w, h, text):
	return [('m', 1000, 0, 0, w, h, v('#37506e', text)), ('m', 2000, 0, 0, w, h, v('#e0a020', text)),
		('t', 3000, 0, 0, w, h), ('x', 4000, w / 2, h - 14, w - 10, 15, 5)]


O = {
	703: (124, 83, TL, B(124, 83, GRN, 'PLAY')), 705: (122, 74, TL, B(122, 74, GOLD, 'AWARDS')),
	707: (120, 73, TL, B(120, 73, SLATE, 'SETTINGS')), 706: (123, 69, TL, B(123, 69, TEAL, 'ONLINE')),
	704: (93, 65, TL, B(93, 65, VIO, 'PRIZES')), 708: (92, 63, TL, B(92, 63, VIO, 'RECORDS')),
	714: (92, 63, TL, B(92, 63, VIO, 'STATS')), 709: (85, 57, TL, B(85, 57, '#3b5998', 'FB')),
	710: (85, 57, TL, B(85, 57, '#1da1f2', 'TW')), 711: (85, 57, TL, B(85, 57, '#4a76a8', 'VK')),
	712: (85, 57, TL, B(85, 57, '#884488', 'UC')), 713: (85, 57, TL, B(85, 57, '#2a8a6a', 'TELL A\nFRIEND')),
	802: (123, 69, TL, B(123, 69, PINK, 'MORE\nGAMES')), 762: (98, 83, C, B(98, 83, PINK, 'MORE\nGAMES', shape='c')),
	801: (134, 80, TL, B(134, 80, GOLD, 'BUY FULL\nVERSION')), 775: (100, 60, TL, B(100, 60, GOLD, 'POCKET\nCHANGE')),
	744: (76, 73, TL, B(76, 73, RED, 'CLOSE', shape='c')), 743: (76, 73, TL, B(76, 73, RED, '\u25c0', shape='c')),  # mirrored: next
	745: (76, 73, TL, B(76, 73, PURP, 'PAUSE', shape='c')), 736: (73, 68, TL, B(73, 68, TEAL, 'INFO', shape='c')),
	738: (73, 68, TL, B(73, 68, GRN, 'OK', shape='c')), 740: (73, 68, TL, B(73, 68, OLIVE, 'SUBMIT', shape='c')),
	739: (73, 68, TL, B(73, 68, ORG, 'MARKET', shape='c')),
	749: (275, 76, TL, B(275, 76, BLUE, ta=38)), 770: (68, 57, TL, B(68, 57, BLUE, ta=28)),
	751: (322, 54, TL, B(322, 54, '#3a5a80', ta=27)), 752: (241, 54, TL, B(241, 54, BLUE, ta=27)),
	753: (195, 55, TL, B(195, 55, BLUE, ta=27)),
	754: (304, 60, TL, [('m', 1000, 0, 0, 304, 60, v(BLUE, '', 'r', 1, c_profile)), ('t', 2000, 0, 0, 210, 60),
		('t', 3000, 257, 0, 47, 60), ('t', 4000, 210, 0, 47, 60), ('x', 5000, 105, 30, 196, 15, 5)]),
	773: (320, 57, C, [('m', 1000, 0, 0, 320, 57, v('#203a58', '', 'r', 1, c_input)), ('t', 2000, 0, 0, 320, 57),
		('x', 3000, 140, 28, 260, 15, 5)]),
	750: (354, 54, TL, [('m', 1000, 0, 0, 354, 54, v('#203a58')), ('t', 2000, 0, 0, 354, 54), ('x', 3000, 177, 27, 334, 50, 5)]),
	741: (95, 65, TL, B(95, 65, GOLD, '+COINS')), 742: (92, 77, TL, B(92, 77, GRN, 'BUY')),
	719: (165, 129, TL, B(165, 129, '#3a8a4a', ta=110)), 720: (166, 132, TL, B(166, 132, BLUE, ta=113)),
	721: (165, 126, TL, B(165, 126, '#b5503a', ta=107)), 722: (166, 132, TL, B(166, 132, '#2a4a85', 'ARCADE\nSURVIVAL')),
	723: (162, 126, TL, B(162, 126, '#853a2a', 'ACTION\nSURVIVAL')),
	716: (167, 120, TL, B(167, 120, GRN, ta=100)), 717: (166, 120, TL, B(166, 120, '#c08a20', ta=100)),
	718: (166, 120, TL, B(166, 120, '#b53030', ta=100)),
	731: (113, 91, TL, [('m', 1000 * (i + 1), 0, 0, 113, 91, v(c, '\n\n' + t)) for i, (c, t) in enumerate((('#3a78c8', ''),
		('#3aa04a', 'EASY'), ('#d0a020', 'NORMAL'), ('#b03ab0', 'HARD'), ('#555555', 'LOCKED')))] +
		[('t', 6000, 0, 0, 113, 91), ('x', 7000, 56, 38, 100, 15, 5)]),
	715: (26, 26, TL, [('m', 1000, 0, 0, 26, 26, v('#ffd040', '', 'c')), ('m', 2000, 0, 0, 26, 26, v('#707070', '', 'c'))]),
	724: (119, 105, TL, bonus(119, 105, 'RAINBOW')), 766: (119, 107, TL, bonus(119, 107, 'BOMB')),
	725: (119, 108, TL, bonus(119, 108, 'KAMIKAZE')), 726: (119, 94, TL, bonus(119, 94, 'LIFE')),
	728: (119, 107, TL, bonus(119, 107, 'PAUSE')), 727: (119, 107, TL, bonus(119, 107, 'AIM')),
	729: (119, 107, TL, bonus(119, 107, 'REVERSE')), 730: (119, 107, TL, bonus(119, 107, 'UP')),
	756: (538, 312, C, [('m', 1000, 0, 0, 538, 312, v(PANEL, '', 'r', .5)), ('x', 2000, 269, 26, 500, 20, 5),
		('x', 3000, 269, 172, 500, 250, 0)]),
	769: (406, 330, C, [('m', 1000, 0, 0, 406, 330, v(PANEL, '', 'r', .5)), ('x', 2000, 203, 40, 380, 60, 5),
		('x', 3000, 203, 300, 380, 20, 5), ('x', 4000, 203, 170, 380, 180, 5)]),
	755: (540, 142, C, [('m', 1000, 0, 0, 540, 142, v(PANEL, '', 'r', .5)), ('x', 2000, 270, 71, 510, 124, 5)]),
	757: (427, 110, lambda W, H: (-213.5, 38), [('m', 1000, -2.5, -1, 52, 52, v('#555555', '?', 'c'), 55),
		('m', 2000, 0, 0, 427, 110, v('#2a3f5a', '', 'r', .5)), ('x', 3000, 240, 55, 350, 96, 5)]),
	771: (52, 52, C, [('m', 1000 * (i + 1), 0, 0, 52, 52, v(hue(i, 29), str(i + 1), 'c'), 60) for i in range(29)]),
	700: (342, 38, TC, [('m', 1000, 8, 8, 214, 22, v('#40c040', '', 's', .1), 46, 'l'),
		('m', 2000, 0, 0, 342, 38, v('#1c2c40', '', 'r', 1, c_bar(8, 0)), 45), ('x', 3000, 282, 19, 110, 15, 5)]),
	768: (342, 38, TC, [('m', 1000, 62, 8, 160, 22, v('#40c040', '', 's', .1), 46, 'l'),
		('m', 2000, 0, 0, 342, 38, v('#1c2c40', '', 'r', 1, c_bar(62, 1)), 45), ('x', 3000, 42, 19, 36, 15, 5),
		('x', 4000, 282, 19, 110, 15, 5)]),
	702: (88, 38, TL, [('m', 1000, 0, 0, 88, 38, v('#1c2c40', '', 'r', 1, c_icon('#ffe040')), 45), ('x', 2000, 53, 19, 68, 15, 5)]),
	701: (91, 38, TR, [('m', 1000, 0, 0, 91, 38, v('#1c2c40', '', 'r', 1, c_icon('#e0a020')), 45), ('x', 2000, 55, 19, 68, 15, 5)]),
	772: (300, 100, TL, [('m', 1000, 0, 28, 300, 72, v('#203a58c0', '', 'r', 1, c_track)),
		('m', 2000, 142, 44, 16, 44, v('#e0a020'), 51, 'c')] + [('t', 3000 + 1000 * i, 30 * i, 28, 30, 72) for i in range(10)] +
		[('x', 13000, 150, 14, 290, 15, 5)]),
	733: (861, 31, TL, [('m', 1000, 0, 0, 861, 31, v('#20364f', '', 's', .1), -25)]),
	735: (36, 19, TL, [('m', 1000, 0, 0, 36, 19, v('#4a6a8a', '', 's', .5), -24)]),
	734: (148, 54, TL, [('m', 1000, 0, 0, 148, 54, v('#4a6a8a', '', 'r', .5), -24)]),
	210: (820, 500, C, [('m', 1000, 0, 0, 820, 500, v('#00000099', '', 's', .05), 90),
		('m', 2000, 0, 0, 820, 500, v('#101c2a', '', 's', .05), 90), ('x', 3000, 410, 250, 400, 20, 5)]),
	600: (56, 66, C, [('m', 1000, 0, 0, 56, 66, v('#5a3a7a', '', 'c', 1, c_mouth), 10)] +
		[('m', 2000 + 1000 * j, 16, 40 - j, 24, 3 + 4 * j, v('#d02020', '', 's', .5), 11) for j in range(6)] +
		[('m', 8000, 4, 2, 48, 10, v('#ff6000', '', 's', .5), 12)]),
	# main-menu decor and backgrounds: texture key 3 (images/t003_0.png), appearance 3
	758: (800, 480, C, [('m', 1000, 0, 0, 800, 480, 'BG', -60)], 3),
	767: (848, 520, C, [('m', 1000, 0, 0, 848, 520, 'BG', -60)], 3),
	765: (522, 185, TL, [('m', 1000, 0, 0, 522, 185, v('#00000000', '', 'n', .5, c_clouds), -57)], 3),
	# code places the trees at (-hWidth+262, -480): the box is drawn up from the screen's bottom-left
	759: (578, 262, lambda W, H: (-262, 502), [('m', 1000, 0, 0, 578, 262, v('#00000000', '', 'n', .5, c_trees), -56)], 3),
	761: (848, 520, BR, [('m', 1000, 0, 0, 848, 520, v('#00000000', '', 'n', .4, c_pole), -55)], 3),
	760: (720, 708, C, [('m', 1000, 0, 0, 720, 708, v('#00000000', '', 'n', .5, c_sun), -58)], 3),
	764: (1071, 448, TL, [('m', 1000, 0, 0, 1071, 448, v('#00000000', '', 'n', .6, c_cable), -54), ('t', 2000) + CAB], 3),
	763: (326, 241, C, [('m', 1000, 0, 0, 326, 241, v('#2050a0', '', 'r', .5, c_logo), -53)], 3),
	# news button: counter icon 1000, button 2000, tap zone 3000, counter text 4000 (MeshHolder.BUTTON_NEWS_*)
	774: (123, 69, TL, [('m', 2000, 0, 0, 123, 69, v(TEAL, 'NEWS')), ('m', 1000, 97, -8, 32, 32, v(RED, '', 'c'), 55),
		('t', 3000, 0, 0, 123, 69), ('x', 4000, 113, 8, 28, 15, 5)]),
}

# ---------------------------------------------------------------- binary writers
NAMES = iter(list(range(700, 1000)) + list(range(100, 200)))


def quad(x0, y0, x1, y1, uv):  # (x0, y0) top-left, (x1, y1) bottom-right, y up
	u0, v0, u1, v1 = uv
	return [((x0, y0), (u0, v0)), ((x0, y1), (u0, v1)), ((x1, y1), (u1, v1)), ((x0, y0), (u0, v0)), ((x1, y1), (u1, v1)), ((x1, y0), (u1, v0))]


def mesh_bytes(mid, verts):
	n = len(verts)
	b = P('>9i', 4, 18, n, 19, n, 22, 1, 20, 1)
	b += b''.join(P('>3f', x, y, 0) for (x, y), _ in verts) + P('>3f', 0, 0, 1) * n
	return b + P('>i', n) + b''.join(P('>2f', *t) for _, t in verts) + P('>i', mid)


MESHES = {}


def mesh_file(verts):
	key = tuple(verts)
	if key not in MESHES:
		mid = next(NAMES)
		MESHES[key] = mid
		out('data/k%03d' % mid, mesh_bytes(mid, verts))
	return MESHES[key]


def write_obj(fid, W, H, anchor, kids, app=1):
	ax, ay = anchor(W, H)
	ms, rs, ts = [], [], []
	for k in kids:
		x, y = ax + k[2], ay - k[3]
		if k[0] == 'm':
			w, h, vis = k[4], k[5], k[6]
			layer = k[7] if len(k) > 7 else 50
			piv = k[8] if len(k) > 8 else ''
			uv = UV[app](w, h, vis)
			tx = x + (w / 2 if piv == 'c' else 0) if piv else 0
			mid = mesh_file(quad(x - tx, y, x - tx + w, y - h, uv))
			ms.append(P('>2i', k[1], mid) + nm('k%03d' % mid) + P('>10f', tx, 0, 0, 0, 0, 0, 1, 1, 1, 1) +
				P('>i', app) + nm('a%03d' % app) + P('>i', layer))
		elif k[0] == 't':
			w, h = k[4], k[5]
			rs.append(P('>i8f', k[1], x, y, x + w, y, x, y - h, x + w, y - h))
		else:
			z = 47 if fid in (700, 768, 702, 701) else 95 if fid == 210 else 70
			ts.append(P('>i2fi10f', k[1], k[4], k[5], k[6], x, y, z, 0, 0, 0, 1, 1, 1, 1) + P('>i', -1))
	b = P('>7i', 3, 7, len(ms), 35, len(rs), 36, len(ts))
	out('data/o%03d' % fid, b + b''.join(ms + rs + ts))


def app_bytes(idx, key, vcol=False):
	return (P('>3i', idx, 1, key) + nm('t%03d' % key) + P('>i3?', 8448, False, False, vcol) +
		P('>17f', 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0) + P('>?2i4f?', True, 1, 771, 1, 1, 1, 1, False))


# ---------------------------------------------------------------- sprites (t002_0.png + frameinfo)
def c_txt(t, col='#ffffff'):
	return lambda d, x, y, w, h, s: label(d, x, y, w, h, t, col)


BON = [('#202020', 'B'), ('#ff8800', 'R'), ('#c0c0c0', 'Rk'), ('#802020', 'K'), ('#909090', 'R3'), ('#303080', 'CB'),
	('#a07030', 'A'), ('#101010', 'N'), ('#ff5000', 'F'), ('#ffa000', 'CF')]
ICO = 'AI RV SL ST UP CL NJ RB BM FX CF KZ RK R3'.split()
SPR = []  # (w, h, frX, frY, visual) per animation 0..114
for a in range(80):
	SPR.append((36, 36, 18, 18, v(BIRDS[a // 9], '', 'c', 1)))
for c, t in BON:
	SPR.append((36, 36, 18, 18, v(c, '', 'c', 1, c_txt(t))))
SPR += [(12, 40, 6, 40, v('#a0a0a8', '', 'r')), (8, 8, 4, 4, v('#ffffff', '', 'c'))]
SPR += [(26, 26, 13, 13, v(hue(i, 14, .8, .8), '', 'r', 1, c_txt(t))) for i, t in enumerate(ICO)]
SPR += [(26, 26, 13, 13, v(c, '', 'd')) for c in ('#40e0ff', '#ff40e0', '#80ff40', '#ffffff')]
SPR += [(24, 24, 12, 12, v('#f0c020', '$', 'c')), (32, 32, 16, 16, v('#60a0ff80', '', 'c')),
	(12, 8, 6, 4, v('#e0e0e0', '', 'c')), (16, 14, 8, 76, v('#00000000', '', 'n', 1,
	lambda d, x, y, w, h, s: d.polygon([(x + w / 2, y), (x + w - 1, y + h - 1), (x, y + h - 1)], fill=(255, 255, 255, 220)))),
	(52, 52, 26, 26, v('#e0b030', 'A', 'c'))]


def sprites():
	cells = {}
	for i, (w, h, fx, fy, vis) in enumerate(SPR):
		cells.setdefault((w, h, vis), (w, h))
	pos = pack(cells, 1024, 1024)
	im = Image.new('RGBA', (1024, 1024), (0, 0, 0, 0))
	subs = list(pos)
	for k in subs:
		paint(im, pos[k][0], pos[k][1], k[0], k[1], k[2], 1)
	im.save(os.path.join(ASSETS_DIR, 'images', 't002_0.png'))
	out('frameinfo/subimages.bin', P('>i', len(subs)) + b''.join(P('>4i', pos[k][0], pos[k][1], k[0], k[1]) for k in subs))
	out('frameinfo/frames.bin', P('>i', len(SPR)) + b''.join(P('>3i', subs.index((w, h, vis)), fx, fy) for w, h, fx, fy, vis in SPR))
	out('frameinfo/anims.bin', P('>i', len(SPR)) + b''.join(P('>3i', 1, 0, i) for i in range(len(SPR))))


# ---------------------------------------------------------------- fonts
GLYPHS = [chr(c) for c in range(32, 127)] + [chr(c) for c in range(0x410, 0x450)] + list('Ёё«»—№')
FOLDERS = {1280: (1024, 1.5), 960: (1024, 1.25), 640: (512, 1.0), 480: (256, .667), 320: (256, .5), 240: (64, .5)}
STYLES = [(20, True), (18, False), (22, True), (18, False)]  # fonts 0..3: line height in 480-high units


def fonts():
	mp = '\n'.join(GLYPHS).encode('utf-8')
	for folder, (th, f) in FOLDERS.items():
		k = 1.0
		while True:
			st = sorted(set((max(6, round(hh * f * k)), b) for hh, b in STYLES))
			cells, met = {}, {}
			for px, b in st:
				fo = font(px / 1.17, b)
				asc, desc = fo.getmetrics()
				met[(px, b)] = (fo, asc, asc + desc)
				for g in GLYPHS:
					cells[(px, b, g)] = (max(1, math.ceil(max(fo.getlength(g), fo.getbbox(g)[2]))), asc + desc)
			pos = pack(cells, 1018, th - 6)
			if pos:
				break
			k *= 0.95
		im = Image.new('RGBA', (1024, th), (255, 255, 255, 0))
		d = ImageDraw.Draw(im)
		for (px, b, g), (x, y) in pos.items():
			fo, asc, fh = met[(px, b)]
			d.text((x, y + asc), g, font=fo, fill=(255, 255, 255, 255), anchor='ls')
		os.makedirs(os.path.join(ASSETS_DIR, 'font', str(folder)), exist_ok=True)
		im.save(os.path.join(ASSETS_DIR, 'font', str(folder), 'font.png'))
		for i, (hh, b) in enumerate(STYLES):
			key = (max(6, round(hh * f * k)), b)
			fh = met[key][2]
			arr = [pos[key + (g,)] for g in GLYPHS]
			ws = [cells[key + (g,)][0] for g in GLYPHS]
			n = len(GLYPHS)
			out('font/%d/%d.def' % (folder, i + 1), P('>h', n) + P('>%dh' % n, *[a[0] for a in arr]) +
				P('>%dh' % n, *[a[1] for a in arr]) + P('>%dh' % n, *ws) + P('>2b', fh, ws[0]))
			out('font/%d/%d.map' % (folder, i + 1), mp)
		print('font %d: scale %.2f' % (folder, k))


# ---------------------------------------------------------------- images
def grad(w, h, c0, c1):
	im = Image.new('RGB', (w, h))
	d = ImageDraw.Draw(im)
	a, b = rgb(c0), rgb(c1)
	for y in range(h):
		t = y / (h - 1)
		d.line((0, y, w, y), fill=tuple(int(a[i] + (b[i] - a[i]) * t) for i in range(3)))
	return im


def images():
	os.makedirs(os.path.join(ASSETS_DIR, 'images'), exist_ok=True)
	im = grad(1024, 512, '#101418', '#202830')  # shown on the 860x480 k200 quad
	ImageDraw.Draw(im).ellipse((400, 149, 624, 363), outline=(230, 230, 230), width=12)
	im.save(os.path.join(ASSETS_DIR, 'images', 't000_0.jpg'), quality=85)
	for s, (c0, c1) in enumerate((('#1e3a28', '#0e2014'), ('#1c2c4a', '#0c1426'), ('#3a2440', '#1a1020'),
		('#1c3a3a', '#0c1e1e'), ('#3a2c1c', '#1e140c'))):
		grad(1024, 512, c0, c1).save(os.path.join(ASSETS_DIR, 'images', 't003_%d.jpg' % (s + 1)), quality=85)
	bg = Image.new('RGBA', (1024, 1024), (0, 0, 0, 0))
	bg.paste(grad(1024, 340, '#6cb4ee', '#c8e8ff'), (0, 0))
	bg.paste(grad(1024, 172, '#6aa84a', '#3a7030'), (0, 340))
	A3.draw(1, bg).save(os.path.join(ASSETS_DIR, 'images', 't003_0.png'))
	A1.draw(1).save(os.path.join(ASSETS_DIR, 'images', 't001_0.png'))
	A1.draw(2).save(os.path.join(ASSETS_DIR, 'images', 't001_0_hd.png'))


# ---------------------------------------------------------------- game meshes (appearance 9 = key 1, 12 = key 3)
def stage_mesh(s, l, track):
	p = os.path.join(ASSETS_DIR, 'levels', 'path%d%d.bin' % (s, l))
	verts = []
	if os.path.exists(p):
		b = open(p, 'rb').read()
		pts = [struct.unpack_from('<ffb', b, 1 + 9 * i) for i in range(b[0])]
		for (x0, y0, t0), (x1, y1, t1) in zip(pts, pts[1:]):
			if t0 == 1:
				continue
			y0, y1 = y0 + 18.272728, y1 + 18.272728
			L = math.hypot(x1 - x0, y1 - y0) or 1
			dx, dy = (x1 - x0) / L, (y1 - y0) / L
			a, c = (x0 - dx * 10, y0 - dy * 10), (x1 + dx * 10, y1 + dy * 10)
			nx, ny = -dy * 20, dx * 20
			q = [(a[0] + nx, a[1] + ny), (a[0] - nx, a[1] - ny), (c[0] - nx, c[1] - ny), (c[0] + nx, c[1] + ny)]
			u = ((track[0] + track[2]) / 2, (track[1] + track[3]) / 2)
			verts += [(q[i], u) for i in (0, 1, 2, 0, 2, 3)]
	if not verts:
		verts = quad(-1, -300, 1, -302, track)
	out('stages/k3%d%d' % (s, l), mesh_bytes(300 + 10 * s + l, verts))


def main():
	global A1, A3, UV
	A1, A3 = Atlas(1024), Atlas(1024, 512)
	for f in os.listdir(os.path.join(ASSETS_DIR, 'data')) if os.path.isdir(os.path.join(ASSETS_DIR, 'data')) else []:
		if f[0] == 'k' and f[1:].isdigit() and not 200 <= int(f[1:]) < 700:  # stale object meshes
			os.remove(os.path.join(ASSETS_DIR, 'data', f))
	for fid, o in O.items():
		A = A3 if len(o) > 4 else A1
		for k in o[3]:
			if k[0] == 'm' and k[6] != 'BG':
				A.cell(k[4], k[5], k[6])
	game = {n: A1.cell(8, 8, v(c, '', 's', 1)) for n, c in (('pt', '#8a5a2a'), ('base', '#60646c'), ('wall', '#4a5a6a'), ('track', '#8a6a3a'))}
	A1.build()
	A3.build()
	UV = {1: lambda w, h, vis: A1.uv[(round(w), round(h), vis)],
		3: lambda w, h, vis: (0.5 / 1024, 0.5 / 1024, 1023.5 / 1024, 511.5 / 1024) if vis == 'BG' else A3.uv[(round(w), round(h), vis)]}
	for fid, o in O.items():
		write_obj(fid, *o)
	print('%d object meshes' % len(MESHES))
	uv = lambda n: A1.uv[game[n]]
	out('data/k200', mesh_bytes(200, quad(-430, 240, 430, -240, (0, 0, 1, 1))))
	for n, f in ((1, 'k600'), (3, 'k602'), (5, 'k604'), (7, 'k606')):
		vs = []
		for i in range((9 - n) // 2, (9 + n) // 2):
			c = (i - 4) * 58
			vs += quad(c - 22, 8, c + 22, 0, uv('pt'))
		out('data/' + f, mesh_bytes(20 + (n + 1) // 2, vs))
	out('data/k608', mesh_bytes(608, quad(-28, 12, 28, 0, uv('base'))))
	out('data/k610', mesh_bytes(610, quad(-300, 442, -288, 0, uv('wall')) + quad(288, 442, 300, 0, uv('wall'))))
	apps = {2: 2, 3: 3, 4: 4, 6: 2, 7: 2, 12: 3, 16: 4}
	for i in range(1, 21):
		out('materials/a%03d' % i, app_bytes(i, apps.get(i, 1)))
	for k in (1, 2, 3, 4):
		out('materials/t%03d' % k, P('>i', k) + nm('t%03d' % k) + P('>5i', 6408, 9729, 9729, 33071, 33071))
	images()
	sprites()
	fonts()
	sys.path.insert(0, TOOLS)
	try:
		import make_levels
	except ImportError:
		make_levels = None
	if make_levels:
		make_levels.main(ASSETS_DIR)
	for s in range(5):
		for l in range(10):
			stage_mesh(s, l, uv('track'))


if __name__ == '__main__':
	main()
