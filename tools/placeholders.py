#!/usr/bin/env python3
"""Writes a plain placeholder PNG (one solid square, its colour taken from the name) under
src/main/res/drawable for every R.drawable that the code uses and that has no file yet.
Run from the repo root: python3 tools/placeholders.py"""
import colorsys, glob, hashlib, os, re, struct, zlib

RES = 'src/main/res/drawable'
declared = set(re.findall(r'public static int (\w+) =', open('src/main/java/com/ixlefen/bilu/R.java').read().split('class drawable')[1].split('class font')[0]))
used = set()
for f in glob.glob('src/main/java/**/*.kt', recursive=True) + glob.glob('src/main/java/**/*.java', recursive=True):
    used |= set(re.findall(r'\bR\.drawable\.(\w+)', open(f, encoding='utf-8').read()))
existing = {os.path.splitext(os.path.basename(p))[0] for p in glob.glob('src/main/res/drawable*/*')}


def png(path, size, rgb):
    raw = b''.join(b'\0' + bytes(rgb) * size for _ in range(size))
    def chunk(tag, data):
        return struct.pack('>I', len(data)) + tag + data + struct.pack('>I', zlib.crc32(tag + data) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


os.makedirs(RES, exist_ok=True)
for name in sorted((used & declared) - existing):
    hue = int(hashlib.md5(name.encode()).hexdigest()[:4], 16) / 0xffff
    rgb = tuple(int(c * 255) for c in colorsys.hsv_to_rgb(hue, 0.55, 0.85))
    png(os.path.join(RES, name + '.png'), 48, rgb)
    print(name)
